/*
 * Forwards push operations (start and stop, tags, aliases, local notifications) to a push plugin
 * that init loads through PluginFactory. Each forwarding method first calls isPluginInited, which
 * logs a testing message and returns false while the plugin is null. Calls made before init, or
 * after a failed load, are therefore dropped instead of throwing. startPush, stopPush and the tag
 * and alias methods log their own entry whether or not the call reached the plugin.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.IPush;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.YHLogger;

public class EvvaVioPush {
	private static EvvaVioPush instance;
	private IPush pushPlugin;

	private EvvaVioPush() {
		
	}

	public void init() {
		// A null result from PluginFactory leaves every operation below disabled.
		pushPlugin = (IPush) PluginFactory.getInstance().initPlugin(3);
	}
	
	public static EvvaVioPush getInstance() {
		if (instance == null) {
			instance = new EvvaVioPush();
		}
		return instance;
	}
	
	/**
     * Determines if the method is supported 
     * 
     * @return true Indicates that the method is supported
     */
    public boolean isSupport(String method) {
    	// Reports false when no plugin is loaded, without asking the plugin.
    	return isPluginInited() ? pushPlugin.isSupportMethod(method) : false;
    }
	
    /**
     * Setting the local push
     */
    public void scheduleNotification(String msg) {
    	if (isPluginInited()) {
    		pushPlugin.scheduleNotification(msg);
    	}
    }
    
    /**
     * Start push
     */
    public void startPush() {
    	if (isPluginInited()) {
    		pushPlugin.startPush();
    	}
    	// This log runs even when the plugin was missing and nothing was started.
    	YHLogger.getInstance().d("-----------user startPush()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPush startPush()-----------");
    	
    }
	
	/**
     * Close push
     */
    public void stopPush() {
    	if (isPluginInited()) {
    		pushPlugin.stopPush();
    	}
    	YHLogger.getInstance().d("-----------user stopPush()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPush stopPush()-----------");
    }
    
    /**
     * Add push tags
     */
    public void addTags(String... tags) {
    	if (isPluginInited()) {
    		// The varargs array is passed to the plugin as is. Calling with no tags passes an
    		// empty array.
    		pushPlugin.addTags(tags);
    	}
    	YHLogger.getInstance().d("-----------user addTags()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPush addTags()-----------");
    }
    
    /**
     * Remove push tags
     */
    public void removeTags(String... tags) {
    	if (isPluginInited()) {
    		pushPlugin.removeTags(tags);
    	}
    	YHLogger.getInstance().d("-----------user removeTags()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPush removeTags()-----------");
    }
    
    /**
     * Add push alias
     */
    public void addAlias(String alias) {
    	if (isPluginInited()) {
    		pushPlugin.addAlias(alias);
    	}
    	YHLogger.getInstance().d("-----------user addAlias()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPush addAlias()-----------");
    }
    
    /**
     * Remove push alias
     */
    public void removeAlias(String alias) {
    	if (isPluginInited()) {
    		pushPlugin.removeAlias(alias);
    	}
    	YHLogger.getInstance().d("-----------user removeAlias()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPush removeAlias()-----------");
    }
    
    /**
     * Has a side effect: each false result also writes a testing log line, so every dropped call
     * leaves a trace.
     */
    private boolean isPluginInited() {
        if (this.pushPlugin == null) {
        	YHLogger.getInstance().setTesting(4086,4, "The push plugin is not inited or inited failed.");
            return false;
        }
        return true;
    }
}
