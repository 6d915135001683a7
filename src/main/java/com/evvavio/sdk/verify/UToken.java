/*
 * Carries a login check's outcome. The no-argument constructor marks failure and leaves every
 * string null; the five-argument one marks success and stores the values. With only getters,
 * nothing changes after construction.
 */
package com.evvavio.sdk.verify;

/**
 * The SDK server's answer to a login check.
 */
public class UToken {

	private boolean suc;
	private String userID;
	private String sdkUserID;
	private String username;
	private String token;
	private String suid;

	/** A failed check. */
	public UToken() {
		this.suc = false;
	}

	public UToken(String userID, String sdkUserID, String username, String token, String suid) {
		this.suc = true;
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.token = token;
		this.suid = suid;
	}

	/**
	 * Check this first; on a failed check every other getter returns null.
	 */
	public boolean isSuc() {
		return suc;
	}

	public String getUserID() {
		return userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public String getToken() {
		return token;
	}

	public String getSuid() {
		return suid;
	}
}
