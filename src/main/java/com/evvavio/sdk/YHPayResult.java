package com.evvavio.sdk;

/**
 * A pay result handed to IYHActivitySDKListener.onPayResult.
 */
public class YHPayResult {

	private String productID;

	public String getProductID() {
		return productID;
	}
}
