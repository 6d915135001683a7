package com.melrenor.nativecrash;

import android.content.Context;

/**
 * The Java face of libqdcrash, which CrashReporter.init loads.
 */
public class NativeCrash {
	public native void registerForNativeCrash(Context context);
}
