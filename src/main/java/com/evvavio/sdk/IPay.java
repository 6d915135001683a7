package com.evvavio.sdk;

/**
 * A pay plugin: payment of a channel.
 */
public interface IPay {

	public void pay(YHPayParams data);

	public boolean isSupportMethod(String method);
}
