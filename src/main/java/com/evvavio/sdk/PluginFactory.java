package com.evvavio.sdk;

import android.app.Activity;

/**
 * Creates the plugins named in the manifest: YH_PLUGIN_n holds the class for plugin type n
 * (1 user, 2 pay, 3 push, 4 share, 5 analytics, 6 download).
 */
public class PluginFactory {

	private static PluginFactory instance;

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/**
	 * Whether the SDK's configuration names a plugin of this type.
	 */
	public boolean isSupportPlugin(int type) {
		String name = getPluginName(type);
		return name != null && name.length() > 0;
	}

	/**
	 * A new plugin of this type, made with its (Activity) constructor and the YHSDK context; null
	 * when none is named or it cannot be made.
	 */
	public Object initPlugin(int type) {
		String name = getPluginName(type);
		if (name == null || name.length() == 0) {
			YHLogger.getInstance().setTesting(4086, 2, "no plugin named for type " + type);
			return null;
		}
		try {
			return Class.forName(name).getDeclaredConstructor(Activity.class)
					.newInstance(YHSDK.getInstance().getContext());
		} catch (Exception e) {
			YHLogger.getInstance().e("plugin " + name + " failed: " + e);
			return null;
		}
	}

	private String getPluginName(int type) {
		return YHSDK.getInstance().getSDKParams().getString("YH_PLUGIN_" + type);
	}
}
