package com.evvavio.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's settings: the app's manifest meta-data, read when asked.
 */
public class SDKParams {

	private final Context context;

	public SDKParams(Context context) {
		this.context = context;
	}

	/**
	 * The value as text, or null when it is not set. aapt stores values such as "true" or "76484"
	 * as booleans or numbers, so any stored type is read.
	 */
	public String getString(String key) {
		Object value = getMetaData().get(key);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String key) {
		Object value = getMetaData().get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return Boolean.parseBoolean(value == null ? null : value.toString().trim());
	}

	private Bundle getMetaData() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			YHLogger.getInstance().e("meta-data: " + e.getMessage());
		}
		return new Bundle();
	}
}
