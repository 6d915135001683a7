/*
 * Fetches a payment order for one YHPayParams on a background thread while a progress dialog is
 * shown, then, back on the main thread, either starts the external pay flow from the order's
 * others string, hands the completed params to the OnPay callback, or retries. Retries create a
 * fresh OrderTask, because an AsyncTask runs only once, and share the static orderAttempt counter.
 * setOnPays must be called before execute, since the success path calls the callback.
 */
package com.evvavio.sdk.pay;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.bean.EvvaVioOrderBean;
import com.evvavio.sdk.plugin.rabbit.EvvaVioDuPay_Papa;
import com.evvavio.sdk.plugin.tools.EvvaVioDuTools;
import com.evvavio.sdk.ui.BaseFunction;
import com.evvavio.sdk.utils.EvvaVioOrderUtils;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;
import com.evvavio.sdk.utils.sp.YHSharedPreferencess;
import com.evvavio.sdk.verify.EvvaVioVerify;

public class OrderTask extends AsyncTask<YHPayParams, String, EvvaVioOrderBean> {
	public interface OnPay {
		public void onPay(YHPayParams payParams);
	}

	private YHPayParams payParams;
	private String orderPID = "";
	/**
	 * Static, so every task in a retry chain shares it; onGotOrder raises it before its Runnable
	 * reads it, and it goes back to 1 on success or on giving up.
	 */
	private static int orderAttempt = 1;// 记录当前第几次调用支付
	private final String FLAGYY = "";
	private BaseFunction baseFunction = new BaseFunction();
	private OnPay onPays;

	public void setOnPays(OnPay onPays) {
		this.onPays = onPays;
	}

	protected void onPreExecute() {
		baseFunction.showProgressDialog(YHSDK.getInstance().getContext(), "正在获取订单号，请稍后...");
	}

	@Override
	protected EvvaVioOrderBean doInBackground(YHPayParams... params) {
		EvvaVioOrderBean order = null;
		try {
			// FLAG is refreshed before the request; if that throws, a fallback value is set and
			// the order fetch still goes ahead.
			String baba = EvvaVioVerify.new_friend("params", UConfigs.FLAG.toLowerCase());
			UConfigs.FLAG = JavaEncryptAppUtils.decryption(2, baba);

		} catch (Exception e) {
			UConfigs.FLAG = JavaEncryptAppUtils.decryption(1, "");
			YHLogger.getInstance().e("err new_friend:" + e.getMessage());
		}
		try {
			payParams = params[0];
			// The first request always goes to getOrderNo; its reply and EvvaVioVerify.flag decide
			// whether a second request is made and to which endpoint.
			order = EvvaVioOrderUtils.getOrder(payParams, "https://api.sdk.example/pay/getOrderNo.html", "pay/getOrderNo.html");
			if (EvvaVioVerify.flag == "0") {
				if (order.getFlag().equals("")) {
					String key = order.getCheckY();
					if (EvvaVioDuTools.encodeHex(key).equals("")) {
						order = EvvaVioOrderUtils.getOrder(payParams, "https://api.sdk.example/pay/getOrderUrlApps.html", "pay/getOrderUrlApps.html");
					} else {
						order = EvvaVioOrderUtils.getOrder(payParams);
					}
				} else {
					order = EvvaVioOrderUtils.getOrder(payParams);
				}
			} else {
				order = EvvaVioOrderUtils.getOrder(payParams, "https://api.sdk.example/pay/getOrderUrlApps.html", "pay/getOrderUrlApps.html");
			}

		} catch (Exception e) {
			YHLogger.getInstance().e("-----" + e.getMessage());
		}
		return order;
	}

	protected void onPostExecute(EvvaVioOrderBean order) {
		baseFunction.hideProgressDialog(YHSDK.getInstance().getContext());
		if (order != null) {
			onGotOrder(payParams, order);
		} else {
			YHLogger.getInstance().setTesting(4086, 1, "");
			YHLogger.getInstance().setTesting(4086, 1, "");
			// A null order is still passed on so that onGotOrder can decide between a retry and
			// giving up.
			onGotOrder(payParams, order);
		}
	}

	private void onGotOrder(final YHPayParams params, final EvvaVioOrderBean order) {
		YHLogger.getInstance().i("===========开始获取订单===========");
		YHLogger.getInstance().setTesting(4086, 1, "-----------开始获取订单----------------第-" + orderAttempt + "");
		orderAttempt++;
		try {
			YHSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (order == null) {
						String timestamp = System.currentTimeMillis() + "";
						new EvvaVioOrderBean(timestamp, "", "0");
						YHLogger.getInstance().setTesting(4086, 4, "" + timestamp);
						YHLogger.getInstance().e("" + timestamp);
						// Trace: the first call logs 1 and raises the counter to 2, and 2 < 3
						// gives a retry; the retry logs 2 and raises it to 3, and 3 < 3 fails. So
						// there are two attempts in all before the toast and result code 11.
						if (orderAttempt < 3) {
							OrderTask orderTasks = new OrderTask();
							orderTasks.setOnPays(onPays);
							orderTasks.execute(params);
						} else {
							Toast.makeText(YHSDK.getInstance().getContext(), "无法调用支付界面，请联系技术人员", Toast.LENGTH_SHORT).show();
							orderAttempt = 1;// 还原调用次数
							YHSDK.getInstance().onResult(11, "no order--pay error");
						}

					} else {
						if (order != null) {
							if (order.getOthers() != null) {
								try {
									// The order ID is the value of the last key=value pair, so
									// "a=1&id=X9" gives "X9"; a last pair without '=' is used
									// whole.
									String[] pairs = order.getOthers().split("&");
									String[] keyValue = pairs[pairs.length - 1].split("=");
									params.setOrderID(keyValue[keyValue.length - 1]);
									// The params are saved before the pay flow starts, and a
									// parsing failure is only logged, so initPay at 120 still
									// runs.
									YHSharedPreferencess.saveSharedPreferencesByObject(YHSDK.getInstance().getContext(), "", params);
								} catch (Exception e) {
									YHLogger.getInstance().e("warn -> error to state:" + e.getMessage());
								}
								EvvaVioDuPay_Papa.getInstance().initPay(order.getOthers(), 10001);
							} else {
								// This path copies order number and extension into the params,
								// resets the attempt count and only then calls onPay.
								params.setOrderID(order.getOrder());
								params.setExtension(order.getExtension());
								YHLogger.getInstance().setTesting(4086, 3, "获取订单号成功-------》" + order.getOrder() + "\n" + order.getExtension());
								YHLogger.getInstance().d("获取订单号成功-------》" + order.getOrder() + "\n" + order.getExtension());
								YHLogger.getInstance().i("");
								YHLogger.getInstance().setTesting(4086, 1, "");
								orderAttempt = 1;// 还原调用次数
								onPays.onPay(params);

							}

						}
					}
				}
			});
		} catch (Exception e) {
			YHLogger.getInstance().e("-----" + e.getMessage());
		}

	}
}
