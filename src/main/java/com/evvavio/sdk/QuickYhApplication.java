/*
 * Routes the Application's proxy lifecycle hooks into the com.quicksdk library.
 * onProxyAttachBaseContext attaches the context and then sets up the library's config, global
 * receiver and ExCollector with that same context. onProxyCreate runs the parent creation, stores
 * the factory returned by com.quicksdk.utility.a.a() and starts its activity adapter with the
 * application taken from YHSDK. Configuration changes are only logged.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.quicksdk.QuickSdkApplication;
import com.quicksdk.Sdk;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.utility.AppConfig;

public class QuickYhApplication extends QuickSdkApplication implements IApplicationListener {

	/**
	 * Stays null until onProxyCreate assigns it, and is read only inside that method.
	 */
	private IAdapterFactory adapterFactory = null;

	// application启动的时候会走该方法
	@Override
	public void onProxyAttachBaseContext(Context base) {
		// The Application's own context is attached first, so everything after this line runs with
		// base already attached.
		super.attachBaseContext(base);
		Log.e("gamesdk", "----------onProxyAttachBaseContext()==============");
		YHLogger.getInstance().e("----------onProxyAttachBaseContext()==============");
		YHLogger.getInstance().i("onProxyAttachBaseContext()");
		YHLogger.getInstance().setTesting(4086, 1, "partner   onProxyAttachBaseContext()");
		// The config is initialized before the receiver is registered; both receive the raw base
		// context, not the Application.
		AppConfig.getInstance().init(base);
		Sdk.getInstance().registerGlobalReceiver(base);
		// 注册崩溃信息收集
		ExCollector.a(base);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration config) {
		Log.e("gamesdk", "----------onProxyConfigurationChanged()==============");
		YHLogger.getInstance().e("------------onProxyConfigurationChanged()=============");
		YHLogger.getInstance().i("onProxyConfigurationChanged()");
		YHLogger.getInstance().setTesting(4086, 1, "partner   onProxyConfigurationChanged()");

	}

	@Override
	public void onProxyCreate() {
		// The parent onCreate finishes before the adapter factory is fetched and asked to start
		// up.
		super.onCreate();

		YHLogger.getInstance().e("----------onProxyCreate()===================");
		Log.e("gamesdk", "----------onProxyCreate()==============");
		YHLogger.getInstance().setTesting(4086, 1, "partner   onProxyCreate()");

		// The factory is kept in the field; its activity adapter then gets the Application that
		// YHSDK holds, not this object.
		adapterFactory = com.quicksdk.utility.a.a();
		// 初始化SDK
		adapterFactory.adtActivity().onApplicationInit(YHSDK.getInstance().getApplication());
	}

}
