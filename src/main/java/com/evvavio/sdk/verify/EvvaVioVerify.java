package com.evvavio.sdk.verify;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.EvvaVioServer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK server's checks: the login check that makes a UToken, and the pay flag.
 */
public class EvvaVioVerify {

	public static String flag = "0";

	/**
	 * Checks the channel's login data with the SDK server; a failed UToken when the check fails.
	 */
	public static UToken auth(String loginData) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("extension", loginData);
		params.put("sdkVersion", YHSDK.getInstance().getSDKVersionCode());
		JSONObject data = EvvaVioServer.post("user/getToken.html", params);
		if (data == null) {
			YHLogger.getInstance().e("login check failed");
			return new UToken();
		}
		return new UToken(data.optString("userID"), data.optString("sdkUserID"), data.optString("username"),
				data.optString("token"), data.optString("suid"));
	}

	/**
	 * Asks the SDK server for the pay flag; throws when it gives none.
	 */
	public static String new_friend(String type, String flag) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("flag", flag);
		JSONObject data = EvvaVioServer.post("pay/getPayFlag.html", params);
		if (data == null) {
			throw new Exception("no pay flag");
		}
		return data.optString("flag");
	}
}
