/*
 * Keeps one IQdSDKAbstract in a static field set by init, and every other call forwards straight
 * to it. If init has not run, any forwarding call throws NullPointerException. Results travel the
 * other way through PlatformInterfaceManager.CallScriptFunc: loginResult sends a JSON string to
 * OnLoginResult, and logoutCallback sends an empty string to OnLogout.
 */
package com.jy.xx1game.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's calls to the platform SDK, each passed to the _Qd... method of the same purpose, and
 * the SDK's login and logout results passed on to the game script.
 */
public class PlatformHelper {
    private static final String TAG = "PlatformHelper";
    /**
     * Shared by every method and replaced on each init.
     */
    private static IQdSDKAbstract sSdk = null;

    public static void init(IQdSDKAbstract sdk, Activity activity) {
        sSdk = sdk;
    }

    public static String getChannelId() {
        return sSdk._QdgetChannelId();
    }

    public static boolean isSdkExit() {
        return sSdk._QdisSdkQuit();
    }

    /**
     * The Runnable reaches the bridge unchanged.
     */
    public static void doSdkQuit(Runnable quitgamerunnable) {
        sSdk._QddoSdkQuit(quitgamerunnable);
    }

    public static void exit() {
        sSdk._Qdexit();
    }

    /**
     * Arguments map by position: id to playerId, serverId to serverId, level to zoneId, userName
     * to zoneStr, nickName to roleIdStr, token to serverName, avatar to roleName, loginType to
     * roleLevel, extra to gameArea.
     */
    public static void setUserInfo(int id, int serverId, int level, String userName, String nickName, String token, String avatar, int loginType, String extra) {
        sSdk._QdsetUserInfo(id, serverId, level, userName, nickName, token, avatar, loginType, extra);
    }

    public static void openLogin() {
        sSdk._QdopenLogin();
    }

    public static void openYYBLogin(int loginType) {
        sSdk._QdopenYYBLogin(loginType);
    }

    public static void logout(String extra) {
        sSdk._Qdlogout(extra);
    }

    public static void sendSDKStatistic(int type, String data) {
        sSdk._QdSendStatistic(type, data);
    }

    public static void openPay(int price, int diamond, int giftdiamond, int vippoint, int serverid,
                               int roleid, String orderinfo, String msg0, String msg1,
                               String msg2, float msg3, String msg4, String msg5,
                               String msg6, String msg7, String msg8) {
        // Passed by position: price becomes productId, diamond consumeGold, giftdiamond price,
        // vippoint receiveGold, and so on through msg8 to sdkdata; msg3 lands on giftrate.
        sSdk._QdopenPay(price, diamond, giftdiamond, vippoint, serverid, roleid, orderinfo, msg0, msg1,
                msg2, msg3, msg4, msg5, msg6, msg7, msg8);
    }

    public static void openUserPanel() {
        sSdk._QdopenUserPanel();
    }

    /**
     * Like the lifecycle forwarders below, it passes its arguments through untouched.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        sSdk._QdonActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        sSdk._QdonNewIntent(intent);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        sSdk._QdonConfigurationChanged(newConfig);
    }

    public static void onStart() {
        sSdk._QdonStart();
    }

    public static void onRestart() {
        sSdk._QdonRestart();
    }

    public static void onResume() {
        sSdk._QdonResume();
    }

    public static void onPause() {
        sSdk._QdonPause();
    }

    public static void onStop() {
        sSdk._QdonStop();
    }

    /**
     * Tells the script OnLoginResult with the result as JSON: "result", "msg", "token",
     * "username", then each key/value pair of extras, e.g. {"uid", "1001"}.
     */
    public static void loginResult(int result, String msg, String token, String username, String[] extras) {
        // If a put fails, the error is logged and the JSON built up to that point is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", msg);
            json.put("token", token);
            json.put("username", username);
            // extras is read as key, value pairs; a null array is skipped, as is a last key with
            // no value. E.g. {"uid","1001","vip"} adds only uid = 1001.
            for (int i = 0; extras != null && i + 1 < extras.length; i += 2) {
                json.put(extras[i], extras[i + 1]);
            }
        } catch (JSONException e) {
            Log.e(TAG, "loginResult: " + e.getMessage());
        }
        PlatformInterfaceManager.Instance().CallScriptFunc("OnLoginResult", json.toString());
    }

    public static void logoutCallback() {
        PlatformInterfaceManager.Instance().CallScriptFunc("OnLogout", "");
    }
}
