/*
 * Pay implementation that sends every request to the QuickYhSDK singleton.
 */
package com.evvavio.sdk;

import android.app.Activity;

/**
 * 充值实现类
 */
public class QuickYhPay implements IPay {

	/**
	 * The activity is ignored; nothing is stored.
	 */
	public QuickYhPay(Activity context) {

	}

	@Override
	public void pay(YHPayParams payParams) {
		QuickYhSDK.getInstance().pay(payParams);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}
}
