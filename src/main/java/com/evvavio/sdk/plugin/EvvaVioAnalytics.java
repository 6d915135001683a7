/*
 * Wraps the analytics plugin that PluginFactory creates for type 5; YHSDK.init calls init, and
 * until then, or if creation returns null, each call logs an error trace instead of reaching a
 * plugin.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.IAnalytics;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.YHLogger;

/**
 * Singleton facade over the analytics plugin. Each call is forwarded only if init() produced a
 * plugin; otherwise it is skipped.
 */
public class EvvaVioAnalytics {
	private static EvvaVioAnalytics instance;
	private IAnalytics analyticsPlugin;

	private EvvaVioAnalytics() {

	}

	public void init() {
		// initPlugin returns null when no class is named or construction fails, leaving the field
		// null.
		analyticsPlugin = (IAnalytics) PluginFactory.getInstance().initPlugin(5);
	}

	public static EvvaVioAnalytics getInstance() {
		if (instance == null) {
			instance = new EvvaVioAnalytics();
		}
		return instance;
	}

	public boolean isSupport(String method) {
		// Answers false without a plugin, after isPluginInited has logged its error.
		return isPluginInited() ? analyticsPlugin.isSupportMethod(method) : false;
	}

	public void login(String msg) {
		if (isPluginInited()) {
			analyticsPlugin.login(msg);
		}
		// These traces run whether or not a plugin ran, and show only with DEBUG_MODES set.
		YHLogger.getInstance().d("-----------user login()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioAnalytics login()-----------");
	}

	public void logout() {
		if (isPluginInited()) {
			analyticsPlugin.logout();
		}
		YHLogger.getInstance().d("-----------user logout()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioAnalytics logout()-----------");
	}

	private boolean isPluginInited() {
		if (this.analyticsPlugin == null) {
			// Level 4 goes to Log.e even without DEBUG_MODES, so every skipped call leaves an
			// error line.
			YHLogger.getInstance().setTesting(4086, 4, "The analytics plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}
}
