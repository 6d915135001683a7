/*
 * Declares the calls EvvaVioAnalytics forwards to an analytics plugin.
 */
package com.evvavio.sdk;

/**
 * An analytics plugin.
 */
public interface IAnalytics {

	public void login(String msg);

	public void logout();

	public boolean isSupportMethod(String method);
}
