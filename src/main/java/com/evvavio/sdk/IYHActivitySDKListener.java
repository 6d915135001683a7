/*
 * Declares the callbacks through which YHSDK hands init, login, pay, account, quit, key and
 * general results to the game.
 */
package com.evvavio.sdk;

import android.view.KeyEvent;

import com.evvavio.sdk.verify.UToken;

/**
 * The game's listener for the SDK's results.
 */
public interface IYHActivitySDKListener {

	public void onInitResult(InitResult result);

	/**
	 * YHSDK calls this before server verification starts, so onAuthResult arrives later.
	 */
	public void onLoginResult(String loginResultData);

	public void onPayResult(YHPayResult payResult);

	public void onLogout();

	public void onSwitchAccount();

	public void onSwitchAccount(String data);

	/**
	 * Called on the main thread once the background verification returns.
	 */
	public void onAuthResult(UToken authResult);

	public void onSureQuitResult();

	public void onCancelQuitResult();

	public void onKeyDowns(int keyCode, KeyEvent event);

	public void onResult(int code, String msg);
}
