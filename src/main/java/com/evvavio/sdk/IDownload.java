/*
 * Declares the download plugin's call and its support check by method name.
 */
package com.evvavio.sdk;

/**
 * A download plugin.
 */
public interface IDownload {

	public void download(String url, boolean showConfirm, boolean force);

	public boolean isSupportMethod(String method);
}
