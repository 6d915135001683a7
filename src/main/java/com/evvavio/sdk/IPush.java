/*
 * Declares the push plugin's calls for notifications, starting and stopping, tags and alias, plus
 * a support check by method name.
 */
package com.evvavio.sdk;

/**
 * A push plugin.
 */
public interface IPush {

	public void scheduleNotification(String msg);

	public void startPush();

	public void stopPush();

	public void addTags(String... tags);

	public void removeTags(String... tags);

	public void addAlias(String alias);

	public void removeAlias(String alias);

	public boolean isSupportMethod(String method);
}
