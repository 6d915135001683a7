/*
 * Declares the share plugin's call, which takes a ShareParams, and its support check.
 */
package com.evvavio.sdk;

/**
 * A share plugin.
 */
public interface IShare {

	public void share(ShareParams params);

	public boolean isSupportMethod(String method);
}
