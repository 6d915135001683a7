package com.jy.xx1game.lib;

import android.app.Activity;

/**
 * Keeps the activity that sharing would start from. No share SDK is part of this build.
 */
public class ShareHelper {
    private static Activity sActivity = null;

    public static void Init(Activity activity) {
        sActivity = activity;
    }
}
