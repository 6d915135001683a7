package com.evvavio.sdk.utils.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.sp.YHSharedPreferencess;

/**
 * A play session's start and end, kept in the app's preferences.
 */
public class RecordGameTime {

	private static final String START = "game_time_start";
	private static final String END = "game_time_end";

	/** Records the start of a session (entering the game). */
	public static void openByTime() {
		prefs().edit().putLong(START, System.currentTimeMillis()).apply();
	}

	/** Records the end of the session (exiting the game). */
	public static void goEnds() {
		prefs().edit().putLong(END, System.currentTimeMillis()).apply();
	}

	/**
	 * Reads the last session: 1 its start, 2 its end, 3 its length; each in milliseconds, 0 when
	 * not recorded.
	 */
	public static long selectDataByLastEnd(int type) {
		long start = prefs().getLong(START, 0);
		long end = prefs().getLong(END, 0);
		long value;
		if (type == 1) {
			value = start;
		} else if (type == 2) {
			value = end;
		} else {
			value = end >= start && start > 0 ? end - start : 0;
		}
		YHLogger.getInstance().d("game time " + type + ": " + value);
		return value;
	}

	private static SharedPreferences prefs() {
		return YHSDK.getInstance().getContext().getSharedPreferences(YHSharedPreferencess.NAME, Context.MODE_PRIVATE);
	}
}
