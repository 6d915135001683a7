/*
 * Lists what a platform bridge must supply: setup, account actions (login, logout, user panel),
 * payment, statistics, queries for ids and error text, and one method per Activity callback so the
 * bridge can pass them to its own SDK. Nothing is implemented here, so a concrete subclass must
 * define every method.
 */
package com.jy.xx1game.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The platform SDK as the game sees it. PlatformHelper drives one of these for the game; each
 * channel's bridge (com.jy.platform.yinhusdk here) implements the calls.
 */
public abstract class IQdSDKAbstract {

    public abstract void _Qdinit(Activity cur);

    /**
     * Receives the Runnable from PlatformHelper.doSdkQuit unchanged.
     */
    public abstract void _QddoSdkQuit(Runnable quitgamerunnable);

    public abstract void _Qdlogout(String extra);

    public abstract void _Qdexit();

    /**
     * Its answer is returned as is by PlatformHelper.isSdkExit.
     */
    public abstract boolean _QdisSdkQuit();

    public abstract int _QdgetLoginState(String arg);

    public abstract void _QdSendStatistic(int stepId, String opt);

    /**
     * PlatformHelper.setUserInfo fills these nine parameters by position from its own arguments.
     */
    public abstract void _QdsetUserInfo(int playerId, int serverId, int zoneId, String zoneStr, String roleIdStr, String serverName, String roleName, int roleLevel, String gameArea);

    public abstract void _QdopenLogin();

    public abstract void _Qdlogin(String sdkdata, String effectivetime, String paltformSignCheckURL, Object tag);

    /**
     * PlatformHelper.openPay passes its sixteen arguments to these positions in order; giftrate is
     * the only float.
     */
    public abstract void _QdopenPay(int productId, int consumeGold, int price, int receiveGold, int payordinal, int reason, String productName, String productDesc, String gameServerName, String cpTradeSeq, float giftrate, String roleName, String ext, String gameArea, String showKeyName, String sdkdata);

    public abstract void _QdopenUserPanel();

    public abstract void _QdshowDialog(String s, String s1);

    public abstract void _QdplayAnimation();

    /**
     * Returned unchanged by PlatformHelper.getChannelId.
     */
    public abstract String _QdgetChannelId();

    public abstract String _QdgetPlatformAppId();

    public abstract String _QdgetError(String error_code);

    public abstract void _QdCallSdkFuncFromLua(int stepId, String opt, int callback);

    public abstract void _QdopenYYBLogin(int type);

    public abstract void _QdonDestory();

    public abstract void _QdonNewIntent(Intent intent);

    public abstract void _QdonRestart();

    public abstract void _QdonPause();

    public abstract void _QdonResume();

    public abstract void _QdonStart();

    public abstract void _QdonStop();

    public abstract void _QdonConfigurationChanged(Configuration newConfig);

    /**
     * PlatformHelper forwards the activity's result, new-intent, configuration and lifecycle calls
     * to the matching methods here.
     */
    public abstract void _QdonActivityResult(int requestCode, int resultCode, Intent data);
}
