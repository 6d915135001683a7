package com.evvavio.sdk.plugin.tools;

import java.nio.charset.StandardCharsets;

public class EvvaVioDuTools {

	/**
	 * The hex of the text's UTF-8 bytes, lower case; "" for null or empty text.
	 */
	public static String encodeHex(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
