package com.jy.xx1game.lib;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform functions by name, called by the game script, and the calls from Java back into the
 * script (through PlatformInterfaceDelegation).
 */
public class PlatformInterfaceManager {
    private static final String TAG = "PlatformInterface";
    private static PlatformInterfaceManager sInstance = null;
    private final Map<String, PlatformInterface> mFuncs = new HashMap<String, PlatformInterface>();

    public static synchronized PlatformInterfaceManager Instance() {
        if (sInstance == null) {
            sInstance = new PlatformInterfaceManager();
        }
        return sInstance;
    }

    /** A later registration under the same name replaces the earlier one. */
    public synchronized void RegistPlatformFunc(String name, PlatformInterface func) {
        mFuncs.put(name, func);
    }

    /** Runs the function registered under name with (param1, param2); null when none is registered. */
    public String CallPlatformFunc(String name, String param1, String param2) {
        PlatformInterface func;
        synchronized (this) {
            func = mFuncs.get(name);
        }
        if (func == null) {
            Log.e(TAG, "no platform func: " + name);
            return null;
        }
        return func.PlatformFunc(param1, param2);
    }

    /** Calls the script function func with param. */
    public void CallScriptFunc(String func, String param) {
        PlatformInterfaceDelegation.CallScriptFunc(func, param);
    }
}
