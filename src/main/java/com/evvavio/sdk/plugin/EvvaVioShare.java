/*
 * Forwards share requests to a share plugin loaded by init through PluginFactory. Calls made while
 * the plugin is null are dropped, and the drop is logged.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.IShare;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.ShareParams;
import com.evvavio.sdk.YHLogger;

public class EvvaVioShare {

	private static EvvaVioShare instance;
	private IShare sharePlugin;

	private EvvaVioShare() {

	}

	public static EvvaVioShare getInstance() {

		if (instance == null) {

			instance = new EvvaVioShare();

		}
		return instance;
	}
	
	public void init() {
		// If loading fails, sharePlugin stays null and share does nothing but log.
		sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(4);
	}

	/**
	 * Determines if the method is supported
	 * 
	 * @return true Indicates that the method is supported
	 */
	public boolean isSupport(String method) {
		
		return isPluginInited() ? sharePlugin.isSupportMethod(method) : false;
	}

	/**
	 * share
	 */
	public void share(ShareParams params) {
		if (isPluginInited()) {
			sharePlugin.share(params);
		}
		// Logged whether or not the share reached the plugin.
		YHLogger.getInstance().d("-----------user share()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioShare share()-----------");
	}
	
	/**
	 * Logs a testing message each time it finds the plugin missing.
	 */
	private boolean isPluginInited() {
		if (this.sharePlugin == null) {
			YHLogger.getInstance().setTesting(4086,4, "The share plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}

}
