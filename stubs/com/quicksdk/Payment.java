/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which is not rebuilt here.
 * Only the members this app calls.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Billing: answers unpaid (failure) unless a test's own call to setPaying(true) made it pay. */
public class Payment {
	private static final Payment INSTANCE = new Payment();

	private boolean paying = false;
	private OrderInfo orderInfo;

	public static Payment getInstance() {
		return INSTANCE;
	}

	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		orderInfo = order;
		if (QuickSDK.getInstance().payNotifier == null) {
			return;
		}
		if (paying) {
			QuickSDK.getInstance().payNotifier.onSuccess("qk-" + order.getCpOrderID(), order.getCpOrderID(), order.getExtrasParams());
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
		}
	}

	/** The order last given to pay. */
	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
}
