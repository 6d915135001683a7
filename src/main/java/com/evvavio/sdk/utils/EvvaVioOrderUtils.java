package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.bean.EvvaVioOrderBean;
import com.evvavio.sdk.bean.UConfigs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches an order for a payment from the SDK server.
 */
public class EvvaVioOrderUtils {

	private static final String ORDER_PATH = "pay/getOrderNo.html";

	public static EvvaVioOrderBean getOrder(YHPayParams params) {
		return getOrder(params, null, ORDER_PATH);
	}

	/**
	 * One request with the pay params to the configured SDK server plus path (the url names the
	 * default server, which the YH_SDK_SERVER setting replaces); null on failure.
	 */
	public static EvvaVioOrderBean getOrder(YHPayParams params, String url, String path) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("productID", params.getProductId());
		map.put("productName", params.getProductName());
		map.put("productDesc", params.getProductDesc());
		map.put("price", String.valueOf(params.getPrice()));
		map.put("buyNum", String.valueOf(params.getBuyNum()));
		map.put("coinNum", String.valueOf(params.getCoinNum()));
		map.put("serverID", params.getServerId());
		map.put("serverName", params.getServerName());
		map.put("roleID", params.getRoleId());
		map.put("roleName", params.getRoleName());
		map.put("roleLevel", String.valueOf(params.getRoleLevel()));
		map.put("vip", params.getVip());
		map.put("extension", params.getExtension());
		map.put("flag", UConfigs.FLAG);
		JSONObject data = EvvaVioServer.post(path, map);
		if (data == null) {
			return null;
		}
		EvvaVioOrderBean order = new EvvaVioOrderBean(data.optString("orderID"), data.optString("extension"),
				data.optString("flag"));
		order.setCheckY(data.optString("checkY"));
		if (!data.isNull("others")) {
			order.setOthers(data.optString("others"));
		}
		return order;
	}
}
