/*
 * Holds the role data the game reports, through plain getters and setters; QuickYhUser passes it
 * on to QuickYhSDK.submitExtraData unchanged.
 */
package com.evvavio.sdk;

/**
 * The role data the game reports: dataType 1 select server, 2 create role, 3 enter game, 4 level up, 5 exit game.
 */
public class UserExtraData {

	/**
	 * Selects the reported event by the codes 1 to 5 above; an unset value is 0, which matches
	 * none of them.
	 */
	private int dataType;
	/**
	 * An int here, while YHPayParams keeps the server id as text.
	 */
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	/**
	 * Kept as text, unlike the int role level in YHPayParams.
	 */
	private String roleLevel;
	/**
	 * An int that stays 0 until set.
	 */
	private int moneyNum;
	private String roleGameName;
	private String gameName;
	private String others;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public String getRoleGameName() {
		return roleGameName;
	}

	public void setRoleGameName(String roleGameName) {
		this.roleGameName = roleGameName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}
}
