/*
 * Holds the platform app id and channel id as public string constants.
 */
package com.jy.platform;

public class PlatformConfig {

    public static final String appid = "10877145";
    public static final String channelId = "76484";
}
