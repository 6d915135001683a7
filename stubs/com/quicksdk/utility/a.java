/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk.utility;

import android.app.Application;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IAdapterFactory;

/** Answers the channel's adapter factory; its application init does nothing here. */
public class a {
	public static IAdapterFactory a() {
		return new IAdapterFactory() {
			@Override
			public IActivityAdapter adtActivity() {
				return new IActivityAdapter() {
					@Override
					public void onApplicationInit(Application application) {
					}
				};
			}
		};
	}
}
