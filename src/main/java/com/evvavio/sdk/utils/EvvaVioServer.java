package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the SDK server: the YH_SDK_SERVER base plus a path. The server answers
 * {"state":1,"data":{...}}; any other state is a failure.
 */
public class EvvaVioServer {

	/**
	 * Posts the params, with the game and channel ids, and answers the "data" of a state 1 answer
	 * (empty when it has none), or null when the request fails, the answer is not JSON or its state
	 * is not 1.
	 */
	public static JSONObject post(String path, Map<String, String> params) {
		Map<String, String> all = new HashMap<String, String>(params);
		all.put("gameID", YHSDK.getInstance().getAppID());
		all.put("channelID", YHSDK.getInstance().getCurrChannel());
		String answer = EvvaVioHttpUtils.httpPost(YHSDK.getInstance().getServerUrl(path), all);
		if (answer == null) {
			YHLogger.getInstance().e(path + ": no answer");
			return null;
		}
		try {
			JSONObject json = new JSONObject(answer);
			if (json.optInt("state") != 1) {
				YHLogger.getInstance().e(path + ": failed, " + answer);
				return null;
			}
			JSONObject data = json.optJSONObject("data");
			return data == null ? new JSONObject() : data;
		} catch (JSONException e) {
			YHLogger.getInstance().e(path + ": bad answer, " + e.getMessage());
			return null;
		}
	}

	/**
	 * The same request, off the calling thread, for reports whose answer nobody waits for.
	 */
	public static void postInBackground(final String path, final Map<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(path, params);
			}
		}).start();
	}
}
