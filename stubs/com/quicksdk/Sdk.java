/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Init reports through the init notifier; the lifecycle calls do nothing. */
public class Sdk {
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance() {
		return INSTANCE;
	}

	/** Success when product code and key are both non-empty, failure otherwise. */
	public void init(Activity activity, String productCode, String productKey) {
		if (QuickSDK.getInstance().initNotifier == null) {
			return;
		}
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("product code or key is empty", "");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	/** The channel's exit is confirmed at once. */
	public void exit(Activity activity) {
		if (QuickSDK.getInstance().exitNotifier != null) {
			QuickSDK.getInstance().exitNotifier.onSuccess();
		}
	}

	public void registerGlobalReceiver(Context context) {
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
