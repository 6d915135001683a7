package com.evvavio.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The app's Application. It creates the IApplicationListener named by YH_APPLICATION_PROXY_NAME in
 * the manifest and passes the application callbacks to it.
 */
public class YHApplication extends Application {

	private IApplicationListener listener;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set first, so that the hook's onProxyCreate finds it.
		YHSDK.getInstance().setApplication(this);
		listener = newListener(new SDKParams(base).getString("YH_APPLICATION_PROXY_NAME"));
		if (listener != null) {
			listener.onProxyAttachBaseContext(base);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (listener != null) {
			listener.onProxyCreate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (listener != null) {
			listener.onProxyConfigurationChanged(newConfig);
		}
	}

	private IApplicationListener newListener(String name) {
		if (name == null || name.length() == 0) {
			YHLogger.getInstance().e("no application proxy named");
			return null;
		}
		try {
			return (IApplicationListener) Class.forName(name).newInstance();
		} catch (Exception e) {
			YHLogger.getInstance().e("application proxy " + name + " failed: " + e);
			return null;
		}
	}
}
