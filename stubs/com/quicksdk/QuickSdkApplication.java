/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
