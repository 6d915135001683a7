package com.evvavio.sdk;

/**
 * The init result handed to IYHActivitySDKListener.onInitResult.
 */
public class InitResult {
}
