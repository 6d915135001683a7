/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk.entity;

/** The signed-in account; tests fill uid, user name and token. */
public class UserInfo {
	private String uid;
	private String userName;
	private String token;

	public void setUID(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUID() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public String getChannelToken() {
		return "";
	}

	public boolean getIsQGPay() {
		return false;
	}

	public String getPlatformPassword() {
		return "";
	}

	public String getPlatformStatus() {
		return "";
	}

	public String getPlatformUid() {
		return "";
	}

	public String getPlatformUsername() {
		return "";
	}

	public String getStopCreateTime() {
		return "";
	}
}
