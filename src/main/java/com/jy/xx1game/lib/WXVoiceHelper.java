package com.jy.xx1game.lib;

import android.content.Context;

/**
 * Keeps the settings for the WeChat voice SDK, which is not part of this build.
 */
public class WXVoiceHelper {
    private static Context sContext = null;
    private static String sWXKey = null;

    public static void init(Context context) {
        sContext = context;
    }

    public static void setWXKey(String newWXKey) {
        sWXKey = newWXKey;
    }
}
