package com.evvavio.sdk.utils.encrypt;

/**
 * The code hides a value here. This build holds no decoder: the text is handed back as given.
 */
public class JavaEncryptAppUtils {

	public static String decryption(int type, String text) {
		return text;
	}
}
