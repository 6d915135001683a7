package com.jy.xx1game.lib;

import android.content.Context;

/**
 * Keeps the settings for the iFlytek voice recorder. The iFlytek SDK is not part of this build, so
 * nothing records through it.
 */
public class IflytekSoundRecorderHelper {
    private static Context sContext = null;
    private static String sPath = null;

    public static void init(Context context) {
        sContext = context;
    }

    /** The folder voice recordings go to. */
    public static void SetPath(String path) {
        sPath = path;
    }
}
