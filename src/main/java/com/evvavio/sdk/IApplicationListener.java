package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The application hook that YHApplication runs: each method stands in for the Application
 * callback of the same purpose.
 */
public interface IApplicationListener {

	public void onProxyAttachBaseContext(Context base);

	public void onProxyCreate();

	public void onProxyConfigurationChanged(Configuration config);
}
