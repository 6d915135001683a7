/*
 * Formats the current time as local date-time text.
 */
package com.evvavio.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeCalcUtils {

	private static TimeCalcUtils timeCalcUtils;

	public static TimeCalcUtils getInstance() {
		if (timeCalcUtils == null) {
			timeCalcUtils = new TimeCalcUtils();
		}
		return timeCalcUtils;
	}

	/**
	 * The current time as yyyy-MM-dd HH:mm:ss.
	 */
	public String getNowTime() {
		// A new formatter each call, so no SimpleDateFormat is shared between threads; Locale.US
		// keeps the digits ASCII.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
