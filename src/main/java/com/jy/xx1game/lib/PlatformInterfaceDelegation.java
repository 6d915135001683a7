package com.jy.xx1game.lib;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Delivers the script calls made through PlatformInterfaceManager to the script object "GameMain"
 * of the Unity player of the activity given to Init, on that activity's UI thread.
 */
public class PlatformInterfaceDelegation {
    private static final String TAG = "PlatformInterface";
    private static final String SCRIPT_OBJECT = "GameMain";
    private static Activity sActivity = null;

    public static void Init(Activity activity) {
        sActivity = activity;
    }

    static void CallScriptFunc(final String func, final String param) {
        if (sActivity == null) {
            Log.e(TAG, "no activity for script func: " + func);
            return;
        }
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(SCRIPT_OBJECT, func, param);
            }
        });
    }
}
