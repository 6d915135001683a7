/*
 * Lazy singleton that sends game and device identifiers to the checkGameUpdate endpoint by HTTP
 * GET and turns the JSON reply into a PJVersionUpdateBean. When the reply asks for an update, a
 * dialog is posted to the main thread. Any failure, and any empty or non-success reply, gives a
 * PJVersionUpdateBean built with the no-argument constructor instead of an exception.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.PJVersionUpdateBean;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PJVersionUpdate {
	private final String updateURL = "api/checkGameUpdate.html";
	private static PJVersionUpdate instance = null;

	private PJVersionUpdate() {

	}

	public static PJVersionUpdate getInstance() {
		if (instance == null) {
			instance = new PJVersionUpdate();
		}
		return instance;
	}

	/**
	 * The reply string is returned directly by httpGet, so the caller waits for the whole request
	 * and its parsing.
	 */
	public PJVersionUpdateBean updates() {
		YHLogger.getInstance().i("---------The message updates------- ");
		YHLogger.getInstance().setTesting(4086, 3, "-----------游戏执行更新-----------");
		PJVersionUpdateBean bean;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("gameID", YHSDK.getInstance().getAppID() + "");
			params.put("imei", PhoneInfoUtil.getIMEI(YHSDK.getInstance().getContext()));
			params.put("mac", PhoneInfoUtil.getMAC(YHSDK.getInstance().getContext()));
			params.put("model", PhoneInfoUtil.getPhoneModel() + "");
			params.put("udid", PhoneInfoUtil.getUDID(YHSDK.getInstance().getContext()));
			params.put("", YHSDK.getInstance().getCurrChannel() + "");
			params.put("sdkVersion", YHSDK.getInstance().getSDKVersionCode());
			params.put("gameVersion", PhoneInfoUtil.getPhoneGameVersion(YHSDK.getInstance().getContext()));
			String updateResult = EvvaVioHttpUtils.httpGet(YHSDK.getInstance().getServerUrl(this.updateURL), params);
			bean = parseUpdateResult(updateResult);
		} catch (Exception e) {
			YHLogger.getInstance().setTesting(4086, 2, "error:" + e.getMessage());
			bean = new PJVersionUpdateBean();
		}
		return bean;
	}

	private static PJVersionUpdateBean parseUpdateResult(String updateResult) {
		PJVersionUpdateBean pjVersionUpdateBean;
		if (updateResult == null || TextUtils.isEmpty(updateResult)) {
			pjVersionUpdateBean = new PJVersionUpdateBean();
		} else {
			try {
				PJVersionUpdateBean bean;
				JSONObject jsonObj = new JSONObject(updateResult);
				int state = jsonObj.getInt("state");
				// Any state other than 1 gives a bean made with the no-argument constructor; a
				// missing or mistyped key in data throws a JSONException, which does the same.
				if (state != 1) {
					bean = new PJVersionUpdateBean();
				} else {
					JSONObject jsonData = jsonObj.getJSONObject("data");
					bean = new PJVersionUpdateBean(
							jsonObj.getInt("state"),
							jsonData.getInt("isUpdate"),
							jsonData.getString("downloadUrl"),
							jsonData.getInt("isForce"),
							jsonData.getString("updateLog"),
							jsonData.getString("gameVersion"),
							jsonData.getString("sdkVersion"));
					// Example: {"state":1,"data":{"isUpdate":1,"isForce":1,...}} fills the bean
					// and shows the forced dialog; with isUpdate set to 0 the bean is returned and
					// no dialog is shown.
					if (bean.getIsUpdate() == 1) {
						// The dialog is built on the main thread because the Runnable is posted
						// there; parsing itself runs on the caller's thread.
						YHSDK.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								YHLogger.getInstance().setTesting(4086, 3, "");
								openDialog(bean.getUpdateLog(), bean.getDownloadUrl(), bean.getIsForce());
							}
						});
					}
				}
				pjVersionUpdateBean = bean;
			} catch (JSONException e) {
				YHLogger.getInstance().setTesting(4086, 2, "error:" + e.getMessage());
				pjVersionUpdateBean = new PJVersionUpdateBean();
			}
		}
		return pjVersionUpdateBean;
	}

	private static void openDialog(String msg, final String downloadURL, int isForce) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
		builder.setMessage(msg);

		// When isForce is 1, the negative button finishes the activity from getContext and ends
		// the process, so the game cannot go on without updating.
		if (isForce == 1) {
			builder.setTitle("");
			builder.setNegativeButton("", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					YHSDK.getInstance().getContext().finish();
					System.exit(0);
				}
			});
		} else {
			builder.setTitle("");
			builder.setNegativeButton("", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		// In both modes the positive button opens downloadURL with an ACTION_VIEW intent, leaving
		// the download to whatever app handles that URI.
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Uri uri = Uri.parse(downloadURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				YHSDK.getInstance().getContext().startActivity(intent);
			}
		});
		builder.create().show();
	}

}
