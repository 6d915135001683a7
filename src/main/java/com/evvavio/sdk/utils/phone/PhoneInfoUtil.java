/*
 * Reads the phone model, IMEI, Wi-Fi MAC address, Android ID and the app's version name through
 * Build, system services, Settings and the package manager. For the IMEI, MAC and Android ID, a
 * null answer becomes an empty string. Any exception from a lookup is logged at debug level and
 * also gives an empty string.
 */
package com.evvavio.sdk.utils.phone;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evvavio.sdk.YHLogger;

/**
 * The device's identifiers as the SDK reports them; "" where the device will not tell.
 */
public class PhoneInfoUtil {

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/**
	 * A failing lookup, such as a SecurityException without the phone-state permission, is caught,
	 * logged and turned into "".
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			YHLogger.getInstance().d("imei: " + e.getMessage());
			return "";
		}
	}

	public static String getMAC(Context context) {
		try {
			// The Wi-Fi service is taken from the application context rather than the given one.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			YHLogger.getInstance().d("mac: " + e.getMessage());
			return "";
		}
	}

	public static String getUDID(Context context) {
		try {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			YHLogger.getInstance().d("udid: " + e.getMessage());
			return "";
		}
	}

	public static String getPhoneGameVersion(Context context) {
		try {
			// Flags 0 asks only for basic package info; versionName is returned as read, with no
			// null check.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			YHLogger.getInstance().d("game version: " + e.getMessage());
			return "";
		}
	}
}
