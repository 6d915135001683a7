/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk.utility;

import android.content.Context;

/** Keeps the context the application hook gives it. */
public class AppConfig {
	private static final AppConfig INSTANCE = new AppConfig();

	private Context context;

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
