package com.evvavio.sdk;

import android.util.Log;

/**
 * The SDK's log, through android.util.Log. Quiet but for errors unless DEBUG_MODES is set.
 */
public class YHLogger {

	private static final String TAG = "YHSDK";
	public static boolean DEBUG_MODES = false;
	private static YHLogger instance;

	public static YHLogger getInstance() {
		if (instance == null) {
			instance = new YHLogger();
		}
		return instance;
	}

	public void d(String msg) {
		if (DEBUG_MODES) {
			Log.d(TAG, msg);
		}
	}

	public void i(String msg) {
		if (DEBUG_MODES) {
			Log.i(TAG, msg);
		}
	}

	public void e(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * A tagged trace line: level 1 info, 2 warning, 3 debug, 4 error.
	 */
	public void setTesting(int code, int level, String msg) {
		String text = code + ": " + msg;
		switch (level) {
			case 4:
				Log.e(TAG, text);
				break;
			case 2:
				if (DEBUG_MODES) {
					Log.w(TAG, text);
				}
				break;
			case 3:
				if (DEBUG_MODES) {
					Log.d(TAG, text);
				}
				break;
			default:
				if (DEBUG_MODES) {
					Log.i(TAG, text);
				}
				break;
		}
	}
}
