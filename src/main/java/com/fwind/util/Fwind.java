/*
 * Writes a message to the Android log at error level under the tag fwindlog.
 */
package com.fwind.util;

import android.util.Log;

public class Fwind {
	public static void fwindlog(String msg){
		Log.e("fwindlog", msg);
	}
}
