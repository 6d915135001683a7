package com.evvavio.sdk;

/**
 * A user plugin: sign-in and the role data of a channel.
 */
public interface IUser {

	public void login();

	public void loginCustom(String customData);

	public void switchLogin();

	public void showAccountCenter();

	public void logout();

	public void exitGameOnExit();

	public void submitExtraData(UserExtraData extraData);

	public void exit();

	public boolean isSupportMethod(String method);
}
