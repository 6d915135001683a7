/*
 * Sends one role-data report per call: the type and the role fields become a flat map of strings
 * for user/submitExtraData.html, handed to EvvaVioServer.postInBackground.
 */
package com.evvavio.sdk.verify;

import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.utils.EvvaVioServer;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the role data to the SDK server.
 */
public class EvvaVioSubmitExtra {

	/**
	 * One request, off the calling thread.
	 */
	public static void submitExtraY(int type, UserExtraData data) {
		// The type, server ID and money count are turned into text with String.valueOf; the other
		// fields go in as their getters return them.
		Map<String, String> params = new HashMap<String, String>();
		params.put("dataType", String.valueOf(type));
		params.put("serverID", String.valueOf(data.getServerID()));
		params.put("serverName", data.getServerName());
		params.put("roleID", data.getRoleID());
		params.put("roleName", data.getRoleName());
		params.put("roleLevel", data.getRoleLevel());
		params.put("moneyNum", String.valueOf(data.getMoneyNum()));
		params.put("roleGameName", data.getRoleGameName());
		params.put("gameName", data.getGameName());
		params.put("others", data.getOthers());
		EvvaVioServer.postInBackground("user/submitExtraData.html", params);
	}
}
