/*
 * Carries an update-check answer; only isUpdate, downloadUrl, isForce and updateLog have getters,
 * so state and both versions are stored but cannot be read back.
 */
package com.evvavio.sdk.bean;

/**
 * The SDK server's answer to an update check; the empty form means no update.
 */
public class PJVersionUpdateBean {

	private int state;
	private int isUpdate;
	private String downloadUrl;
	private int isForce;
	private String updateLog;
	private String gameVersion;
	private String sdkVersion;

	/**
	 * Leaves every int at 0 and every text field null.
	 */
	public PJVersionUpdateBean() {
	}

	public PJVersionUpdateBean(int state, int isUpdate, String downloadUrl, int isForce, String updateLog,
			String gameVersion, String sdkVersion) {
		this.state = state;
		this.isUpdate = isUpdate;
		this.downloadUrl = downloadUrl;
		this.isForce = isForce;
		this.updateLog = updateLog;
		this.gameVersion = gameVersion;
		this.sdkVersion = sdkVersion;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getIsForce() {
		return isForce;
	}

	public String getUpdateLog() {
		return updateLog;
	}
}
