/*
 * Connects the user plugin calls to QuickYhSDK: the constructor starts that SDK with the YHSDK
 * settings, login, switch account, role data and exit are passed on, and the other calls do
 * nothing.
 */
package com.evvavio.sdk;

import android.app.Activity;

import java.util.Arrays;

/**
 * 用户插件实现类: starts QuickYhSDK and passes login, switch account, exit and role data to it.
 */
public class QuickYhUser implements IUser {

	/**
	 * isSupportMethod matches names exactly against this list, so only these four report as
	 * supported.
	 */
	private final String[] supportedMethods = { "login", "switchLogin", "exit", "submitExtraData" };

	/**
	 * PluginFactory builds plugins through an Activity constructor, which is why this signature is
	 * needed; the activity goes unused.
	 */
	public QuickYhUser(Activity context) {
		QuickYhSDK.getInstance().initSDK(YHSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		QuickYhSDK.getInstance().login();
	}

	@Override
	public void loginCustom(String customData) {
	}

	@Override
	public void switchLogin() {
		QuickYhSDK.getInstance().switchLogin();
	}

	@Override
	public void showAccountCenter() {
	}

	@Override
	public void logout() {
	}

	@Override
	public void exitGameOnExit() {
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		QuickYhSDK.getInstance().submitExtraData(extraData);
	}

	@Override
	public void exit() {
		QuickYhSDK.getInstance().exitSDK();
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.asList(supportedMethods).contains(method);
	}
}
