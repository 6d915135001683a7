/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk.apiadapter;

import android.app.Application;

public interface IActivityAdapter {
	void onApplicationInit(Application application);
}
