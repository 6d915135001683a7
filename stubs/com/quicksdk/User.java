/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Sign-in. login reports the account set with setLoginUser (tests set one) and cancels when none
 * is set; logout reports success.
 */
public class User {
	private static final User INSTANCE = new User();

	private UserInfo loginUser;
	private GameRoleInfo gameRoleInfo;

	public static User getInstance() {
		return INSTANCE;
	}

	/** The account the next login reports; null makes it cancel. */
	public void setLoginUser(UserInfo user) {
		loginUser = user;
	}

	public void login(Activity activity) {
		if (QuickSDK.getInstance().loginNotifier == null) {
			return;
		}
		if (loginUser == null) {
			QuickSDK.getInstance().loginNotifier.onCancel();
		} else {
			QuickSDK.getInstance().loginNotifier.onSuccess(loginUser);
		}
	}

	public void logout(Activity activity) {
		if (QuickSDK.getInstance().logoutNotifier != null) {
			QuickSDK.getInstance().logoutNotifier.onSuccess();
		}
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
		gameRoleInfo = info;
	}

	/** The role data last given to the channel. */
	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}
}
