package com.evvavio.sdk.bean;

/**
 * The pay flag the SDK server last gave (see OrderTask).
 */
public class UConfigs {

	public static String FLAG = "";
}
