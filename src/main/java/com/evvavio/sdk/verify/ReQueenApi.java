package com.evvavio.sdk.verify;

import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.utils.EvvaVioServer;

import java.util.HashMap;
import java.util.Map;

/**
 * Level-up reports and the SDK's trace log, each one request to the SDK server, off the calling
 * thread.
 */
public class ReQueenApi {

	public static void levelRequest(UserExtraData data) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("serverID", String.valueOf(data.getServerID()));
		params.put("serverName", data.getServerName());
		params.put("roleID", data.getRoleID());
		params.put("roleName", data.getRoleName());
		params.put("roleLevel", data.getRoleLevel());
		EvvaVioServer.postInBackground("user/levelUp.html", params);
	}

	public static void writeLogRequest(String text) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("log", text);
		EvvaVioServer.postInBackground("api/writeLog.html", params);
	}
}
