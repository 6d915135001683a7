package com.evvavio.sdk.utils.sp;

import android.content.Context;
import android.util.Base64;

import com.evvavio.sdk.YHLogger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The SDK's own preferences file.
 */
public class YHSharedPreferencess {

	public static final String NAME = "yhsdk";

	/**
	 * Saves a Serializable object under the key, as Base64 text of its serialized form.
	 */
	public static void saveSharedPreferencesByObject(Context context, String key, Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject((Serializable) object);
			out.close();
			String text = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
			context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, text).apply();
		} catch (Exception e) {
			YHLogger.getInstance().e("save " + key + ": " + e.getMessage());
		}
	}
}
