package com.evvavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.evvavio.sdk.plugin.EvvaVioAnalytics;
import com.evvavio.sdk.plugin.EvvaVioDownload;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioPush;
import com.evvavio.sdk.plugin.EvvaVioShare;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.EvvaVioVerify;
import com.evvavio.sdk.verify.UToken;
import com.jy.platform.PlatformConfig;

/**
 * The SDK's core: keeps the game activity, inits the plugin facades, passes results to the game's
 * listener and the activity lifecycle to the channel's callback.
 */
public class YHSDK {

	private static final String SDK_VERSION_CODE = "1";
	private static final String DEFAULT_SERVER = "https://api.sdk.example/";

	private static YHSDK instance;
	public static boolean isLogin = false;

	private Application application;
	private Activity context;
	private IYHActivitySDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	private YHSDK() {
	}

	public static YHSDK getInstance() {
		if (instance == null) {
			instance = new YHSDK();
		}
		return instance;
	}

	/**
	 * Keeps the activity and inits each plugin facade with the plugin the manifest names.
	 */
	public void init(Activity activity) {
		this.context = activity;
		YHLogger.getInstance().setTesting(4086, 1, "YHSDK init()");
		EvvaVioUser.getInstance().init();
		EvvaVioPay.getInstance().init();
		EvvaVioPush.getInstance().init();
		EvvaVioShare.getInstance().init();
		EvvaVioAnalytics.getInstance().init();
		EvvaVioDownload.getInstance().init();
	}

	void setApplication(Application application) {
		this.application = application;
	}

	public Application getApplication() {
		return application;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return new SDKParams(context != null ? context : application);
	}

	/**
	 * The SDK server's URL for a path: the YH_SDK_SERVER base (ending in "/") plus the path.
	 */
	public String getServerUrl(String path) {
		String base = getSDKParams().getString("YH_SDK_SERVER");
		if (base == null || base.length() == 0) {
			base = DEFAULT_SERVER;
		}
		return base + path;
	}

	public String getAppID() {
		return PlatformConfig.appid;
	}

	public String getCurrChannel() {
		return PlatformConfig.channelId;
	}

	public String getSDKVersionCode() {
		return SDK_VERSION_CODE;
	}

	/**
	 * Answers from the SDK's own configuration: whether a user plugin is named, whatever the
	 * method.
	 */
	public boolean isUserSupport(String method) {
		return PluginFactory.getInstance().isSupportPlugin(1);
	}

	/**
	 * Answers from the SDK's own configuration: whether a pay plugin is named, whatever the method.
	 */
	public boolean isPaySupport(String method) {
		return PluginFactory.getInstance().isSupportPlugin(2);
	}

	public void setSDKListener(IYHActivitySDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public void onResult(int code, String msg) {
		YHLogger.getInstance().d("onResult " + code + ": " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/**
	 * Passes the channel's login data to the listener, then verifies it with the SDK server off
	 * the main thread and hands the resulting UToken to the listener's onAuthResult.
	 */
	public void onLoginResult(final String data) {
		if (listener != null) {
			listener.onLoginResult(data);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final UToken token = EvvaVioVerify.auth(data);
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onAuthResult(token);
						}
					}
				});
			}
		}).start();
	}

	public void onSwitchAccount() {
		if (listener != null) {
			listener.onSwitchAccount();
		}
	}

	public void onSwitchAccount(String data) {
		if (listener != null) {
			listener.onSwitchAccount(data);
		}
	}

	public void onSureQuitResult() {
		if (listener != null) {
			listener.onSureQuitResult();
		}
	}

	public void onCancelQuitResult() {
		if (listener != null) {
			listener.onCancelQuitResult();
		}
	}

	public void onCreate() {
		if (activityCallback != null) {
			activityCallback.onCreate();
		}
	}

	public void onStart() {
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallback != null) {
			activityCallback.onConfigurationChanged(newConfig);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
