/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk.ex;

import android.content.Context;

/** The channel's crash collector: nothing is collected here. */
public class ExCollector {
	public static void a(Context context) {
	}
}
