/*
 * Lazy singleton around the download plugin that PluginFactory creates for type 6. init must run
 * first: until it yields a plugin, isSupport returns false and download calls nothing, and each
 * such check writes a test-log message.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.IDownload;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.YHLogger;

/**
 * 下载
 * 
 */
public class EvvaVioDownload {

	private static EvvaVioDownload instance;
	private IDownload downloadPlugin;

	public static EvvaVioDownload getInstance() {
		if (instance == null) {
			instance = new EvvaVioDownload();
		}
		return instance;
	}

	private EvvaVioDownload() {

	}

	/**
	 * 初始化下载插件
	 * 
	 */
	public void init() {
		// 6：下载插件类型
		downloadPlugin = (IDownload) PluginFactory.getInstance().initPlugin(6);
	}

	/**
	 * 判断SDK是否支持该方法
	 * 
	 * @param method
	 *            方法名
	 * @return true：支持此方法
	 */
	public boolean isSupport(String method) {
		// Also returns false, and logs, when the plugin is missing.
		return isPluginInited() ? downloadPlugin.isSupportMethod(method) : false;
	}

	/**
	 * 调用下载插件的下载方法。
	 * 
	 * @param url
	 *            下载附件的地址。
	 * @param showConfirm
	 *            是否显示确认提示。
	 * @param force
	 *            是否强制下载。
	 */
	public void download(String url, boolean showConfirm, boolean force) {
		if (isPluginInited()) {
			downloadPlugin.download(url, showConfirm, force);
		}
		// These log lines run whether or not the plugin was called.
		YHLogger.getInstance().d("-----------user download()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioDownload download()-----------");
	}

	private boolean isPluginInited() {
		if (downloadPlugin == null) {
			YHLogger.getInstance().setTesting(4086, 4, "The download plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}

}
