/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk.apiadapter.downjoy;

import android.content.Context;

import com.quicksdk.utility.AppConfig;

public class ActivityAdapter {
	/** The resource id by name and type, through the context given to AppConfig; 0 when unknown. */
	public static int getResId(String name, String type) {
		Context context = AppConfig.getInstance().getContext();
		if (context == null) {
			return 0;
		}
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
