package com.evvavio.sdk.plugin.rabbit;

import android.content.Intent;
import android.net.Uri;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;

/**
 * Opens a payment page that the SDK server gave with an order.
 */
public class EvvaVioDuPay_Papa {

	private static EvvaVioDuPay_Papa instance;

	public static EvvaVioDuPay_Papa getInstance() {
		if (instance == null) {
			instance = new EvvaVioDuPay_Papa();
		}
		return instance;
	}

	/**
	 * Opens the page at url for a result with this request code.
	 */
	public void initPay(String url, int requestCode) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			YHSDK.getInstance().getContext().startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			YHLogger.getInstance().e("pay page " + url + ": " + e.getMessage());
		}
	}
}
