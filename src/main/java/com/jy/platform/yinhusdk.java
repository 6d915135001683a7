/*
 * Adapts the game's platform interface, IQdSDKAbstract, to the YHSDK family of singletons.
 * Construction registers one SDK listener and initializes the SDK, and most game calls are
 * forwarded to the SDK on the activity's UI thread. Login runs as a chain: _QdopenLogin starts the
 * SDK login, onAuthResult stores the token and uid, and Gamelogincheck posts them to the
 * login-check server before reporting through PlatformHelper.loginResult. Role and server details
 * arrive piecemeal through _QdSendStatistic and _QdsetUserInfo into shared fields, which step 17
 * and _QdopenPay later read, so those setters have to run first. Logout and account-switch
 * callbacks call resetdata to put those fields back to their defaults.
 */
package com.jy.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jy.xx1game.lib.DoNetRequest;
import com.jy.xx1game.lib.IQdSDKAbstract;
import com.jy.xx1game.lib.PlatformHelper;
import com.evvavio.sdk.IYHActivitySDKListener;
import com.evvavio.sdk.InitResult;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.plugin.EvvaVioAnalytics;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class yinhusdk extends IQdSDKAbstract {

    /**
     * Set to the SDK suid on a successful auth; it is the uid handed to the game on login and the
     * fallback role id in roleIdOrUid.
     */
    private String muid;
    /**
     * Sent as the uid form field of the login check; it stays null until the first successful
     * auth.
     */
    private String userId;
    private Activity curcontext;

    private String serverid;
    private  String serverName;
    /**
     * Kept as a string but parsed as an int by _QdopenPay, which is why it starts at "0" and
     * resetdata restores "0" rather than "".
     */
    private String rolelv="0";
    private  String rolename;
    private String roleid;
    private  String rolecreatetime;
    private  String rolediamondnum;
    private  String roleviplevel;

    private String rolepartyname="无";

    private String username;
    /**
     * Sent as the token form field of the login check, read only when Volley builds the request
     * body.
     */
    private String token;
    private Boolean isfristlogin;

    /**
     * Last action name stored by step 15; step 17 maps it to a report data type and sends nothing
     * while it is still empty.
     */
    private String useraction="";

    /**
     * Display name derived in step 16 from a profession code and sent as the role game name by
     * step 17.
     */
    private String rolework="";

    /**
     * The SDK is initialized inside the constructor, so it is set up as soon as the adapter
     * exists; the activity passed here is used for every later UI-thread hop.
     */
    public yinhusdk(Activity curcontext){

        _Qdinit(curcontext);
        this.isfristlogin=true;
    }



    @Override
    public void _Qdinit(Activity cur) {
        // Stored before initQkNotifiers runs, because init is handed curcontext and the listener
        // callbacks post their work through it.
        curcontext = cur;
        initQkNotifiers();
    }

    @Override
    public void _QddoSdkQuit(final Runnable quitgamerunnable) {

        // Opens the SDK exit flow; a confirmed quit comes back through onSureQuitResult, which
        // reports the exitgame statistic.
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                EvvaVioUser.getInstance().exit();
            }
        });

    }

    @Override
    public void _Qdlogout(String extra) {
        // Logs out by asking the SDK to switch login; the SDK's logout or switch callbacks then
        // notify the game and clear the cached data.
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                EvvaVioUser.getInstance().switchLogin();
            }
        });
    }

    @Override
    public void _Qdexit() {
        // Forwards the same SDK onDestroy call as _QdonDestory.
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YHSDK.getInstance().onDestroy();
            }
        });
    }

    @Override
    public boolean _QdisSdkQuit() {
        // Answers true on every call without consulting the SDK.
        return true;
    }

    @Override
    public int _QdgetLoginState(String arg) {
        // Returns 0 for any argument; no login state is tracked in this class.
        return 0;
    }

    @Override
    public void _QdSendStatistic(int stepId, String opt) {
        // Acts as a keyed setter: each step id stores opt into one cached field, except 17, which
        // builds and submits a report from those fields. Step ids not listed are ignored.
        switch (stepId) {
            case 1://角色等级
                rolelv = opt;
                break;
            case 10://角色名
                rolename = opt;
                break;
            case 11://服务器id
                serverid = opt;
                break;
            case 12://角色创建时间
                rolecreatetime = opt;
                break;
            case 13://角色钻石数量
                rolediamondnum = opt;
                break;
            case 14://玩家VIP等级
                roleviplevel = opt;
                break;
            case 15://玩家统计点
                useraction =opt ;

                break;
            case 16://玩家职业
                // Codes "0", "1" and "2" map to the three profession names; any other code, for
                // example "5", stores the fallback "111".
                if (opt.equals("0")) rolework = "霸刀";
                else if (opt.equals("1")) rolework = "破空";
                else if (opt.equals("2")) rolework = "寒芒";
                else rolework = "111";
                break;
            case 17://触发统计上报
                // Nothing is reported while the action is still the initial empty string.
                if (useraction != "") {
                    UserExtraData data = new UserExtraData();
                    // Each known action maps to a data type from 1 to 5; for any other action no
                    // data type is set. Example: step 15 with "levelup" followed by step 17 sends
                    // data type 4.
                    if (useraction == "selectserver"||useraction.equals("selectserver")) {
                        data.setDataType(1);
                    } else if (useraction == "createrole" ||useraction.equals("createrole")) {
                        data.setDataType(2);
                    } else if (useraction == "entergame"||useraction.equals("entergame")) {
                        data.setDataType(3);
                    } else if (useraction == "levelup" ||useraction.equals("levelup")) {
                        data.setDataType(4);
                    } else if (useraction == "exitgame"||useraction.equals("exitgame")) {
                        data.setDataType(5);
                    }
                    // Missing or empty numeric fields are written back as "0" before parseInt, so
                    // a report sent before step 11 uses server id 0; a non-numeric value still
                    // makes parseInt throw NumberFormatException out of this call.
                    if(serverid==null||serverid.equals(""))
                        serverid="0";
                    if(rolediamondnum==null||rolediamondnum.equals(""))
                        rolediamondnum="0";
                    if(roleviplevel==null||roleviplevel.equals(""))
                        roleviplevel="0";
                    data.setServerID(Integer.parseInt(serverid));
                    data.setServerName(serverName);
                    // Uses the game's role id when one was given through step 19, otherwise the
                    // account uid.
                    data.setRoleID(roleIdOrUid());
                    data.setRoleName(rolename);
                    data.setRoleLevel(rolelv);
                    // The diamond count has to fit in an int; a value such as "3000000000" is
                    // outside int range and parseInt throws.
                    data.setMoneyNum(Integer.parseInt(rolediamondnum));
                    data.setRoleGameName(rolework);
                    data.setOthers("VIP"+roleviplevel);
                    data.setGameName("封神之怒");

                    // The report object is built now and captured by the runnable, so later field
                    // changes before the UI thread runs do not alter what is submitted.
                    curcontext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            EvvaVioUser.getInstance().submitExtraData(data);
                        }
                    });

                }
                break;
            case 18://区服名称
                // Step 17 passes serverName through without a default, so it stays null until this
                // step or _QdsetUserInfo sets it.
                serverName = opt;
                break;
            case 19://角色ID
                // Once non-empty, this takes precedence over the account uid in roleIdOrUid.
                roleid = opt;
                break;
        }
    }

    //保存游戏传入的角色数据
    @Override
    public void _QdsetUserInfo(int playerId, int serverId, int zoneId, String zoneStr, String roleIdStr, String serverName, String roleName, int roleLevel, String gameArea) {
        // Only four arguments are cached; playerId, zoneId, zoneStr, roleIdStr and gameArea are
        // ignored, so the role id still has to come through step 19. Example: serverId 12 is
        // stored as "12".
        this.serverid = serverId + "";//区服id
        this.serverName = serverName;//区服名称
        this.rolename = roleName;//角色名
        this.rolelv = roleLevel + "";//角色等级
    }

    /**
     * Starts the login chain; the game learns the outcome only after onAuthResult and the server
     * check in Gamelogincheck.
     */
    @Override
    public void _QdopenLogin() {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EvvaVioUser.getInstance().login();
            }
        });
    }

    @Override
    public void _Qdlogin(String sdkdata, String effectivetime, String paltformSignCheckURL,Object tag) {

    }

    //支付调用
    @Override
    public void _QdopenPay(int productId, int consumeGold, int price, int receiveGold, int payordinal, int reason, String productName, String productDesc, String gameServerName, String cpTradeSeq, float giftrate, String roleName, String ext, String gameArea, String showKeyName, String sdkdata) {
        // Builds a one-unit purchase from the arguments and the cached role fields, then posts the
        // pay call to the UI thread; the outcome comes back through onPayResult and onResult,
        // which only log.
        final YHPayParams params = new YHPayParams();
        params.setBuyNum(1);
        params.setCoinNum(receiveGold);
        params.setExtension(ext);
        params.setPrice(price);
        params.setProductId(productId + "");
        params.setProductName("元宝");
        // Integer plus String concatenates, so consumeGold 60 and cpTradeSeq "A17" give the
        // description "60A17".
        params.setProductDesc(consumeGold + cpTradeSeq);
        params.setRoleId(roleIdOrUid());
        // rolelv must hold digits here; its "0" default and resetdata keep it numeric unless a
        // caller stores something else through step 1.
        params.setRoleLevel(Integer.parseInt(rolelv));
        params.setRoleName(roleName);
        // The server id comes from the cached serverid, while the server name uses the
        // gameServerName argument.
        params.setServerId(serverid);
        params.setServerName(gameServerName);
        params.setVip("vip" + roleviplevel);
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EvvaVioPay.getInstance().pay(params);
            }
        });
    }

    @Override
    public void _QdopenUserPanel() {

    }

    @Override
    public void _QdshowDialog(String s, String s1) {

    }

    @Override
    public void _QdplayAnimation() {

    }


    @Override
    public String _QdgetChannelId() {
        return "76409";
    }

    @Override
    public String _QdgetPlatformAppId() {
        return "10877145";
    }

    @Override
    public String _QdgetError(String error_code) {
        // Returns null for every error code.
        return null;
    }

    @Override
    public void _QdCallSdkFuncFromLua(int stepId, String opt, int callback) {

    }

    /**
     * Registers the listener before init and onCreate so callbacks raised during initialization
     * find it. Any exception in this sequence is printed and swallowed, leaving the adapter
     * constructed with the SDK possibly uninitialized.
     */
    void initQkNotifiers() {
        try {
            YHLogger.DEBUG_MODES=false;

            YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {
                @Override
                public void onInitResult(InitResult initCode) {

                }

                // Only logs and records an analytics login; the game's login result is driven by
                // onAuthResult and Gamelogincheck instead.
                @Override
                public void onLoginResult(String loginResultData) {

                    YHLogger.getInstance().i("The sdk login result is :" + loginResultData);
                    curcontext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YHLogger.getInstance().i("The sdk login result is : SDK登录成功");
                            EvvaVioAnalytics.getInstance().login("SDK登录成功的统计");
                        }
                    });

                }

                @Override
                public void onPayResult(YHPayResult payResult) {

                    // Only logs the product id; nothing is passed to the game from this callback.
                    YHLogger.getInstance().i("支付成功,商品:"+payResult.getProductID());
                }

                // On the UI thread the game is told of the logout first, then the cached account
                // and role data are cleared.
                @Override
                public void onLogout() {

                    YHLogger.getInstance().i("个人中心退出帐号成功");
                    curcontext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YHLogger.getInstance().i("个人中心退出帐号成功");
                            PlatformHelper.logoutCallback();
                            resetdata();
                        }
                    });
                }

                @Override
                public void onSwitchAccount() {

                    YHLogger.getInstance().i("退出当前游戏界面，切换帐号成功");
                    curcontext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YHLogger.getInstance().i("退出当前游戏界面，切换帐号成功");
                            PlatformHelper.logoutCallback();
                            resetdata();
                        }
                    });
                }

                // Unlike the no-argument variant, this only clears cached data, without calling
                // PlatformHelper.logoutCallback, and runs on the calling thread.
                @Override
                public void onSwitchAccount(String s) {

                    YHLogger.getInstance().i("退出当前游戏界面，切换帐号并登录成功："+s);
                    resetdata();
                }

                @Override
                public void onAuthResult(final UToken authResult) {

                    // Fields are written on the UI thread of the SDK's activity, so token, userId,
                    // username and muid are all set before Gamelogincheck reads them.
                    YHSDK.getInstance().getContext().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (authResult.isSuc()) {

                                YHLogger.getInstance().i("获取Token成功");
                                YHLogger.getInstance().i("获取Suid成功:" + authResult.getSuid());
                                YHLogger.getInstance().i("获取username成功:" + authResult.getUsername());
                                YHLogger.getInstance().i("获取UserID成功:" + authResult.getUserID());
                                YHLogger.getInstance().i("获取SdkUserID成功:" + authResult.getSdkUserID());
                                // token and userId become the form fields of the server check, and
                                // muid copies the suid as the uid handed to the game.
                                token=authResult.getToken();
                                userId=authResult.getSuid();
                                username=authResult.getUsername();
                                muid=userId;
                                Gamelogincheck();
                            } else {
                                // On failure only a log line is written; the game gets no
                                // loginResult from this path.
                                YHLogger.getInstance().i("获取Token失败");
                            }

                        }

                    });

                }

                // Records the exitgame action with step 15 and then triggers the report with step
                // 17; the order matters because step 17 reads useraction.
                @Override
                public void onSureQuitResult() {

                    _QdSendStatistic(15,"exitgame");
                    _QdSendStatistic(17,"");
                }

                @Override
                public void onCancelQuitResult() {

                }

                @Override
                public void onKeyDowns(int keyCode, KeyEvent event) {

                }

                @Override
                public void onResult(final int resultCode, final String message) {
                    // Every result code is logged; only code 8 also has an effect, reporting an
                    // analytics logout.
                    YHSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            YHLogger.getInstance().d("onResult:" + message);

                            switch (resultCode) {
                                case 8: {
                                    YHLogger.getInstance().d("result info:退出成功:" + message);

                                    EvvaVioAnalytics.getInstance().logout();
                                    break;
                                }
                                case 1: {
                                    // 初始化成功
                                    YHLogger.getInstance().d("result info:初始化成功 :" + message);

                                    break;
                                }
                                case 2: {
                                    // 初始化失败
                                    YHLogger.getInstance().d("result info:初始化失败:" + message);
                                    break;
                                }
                                case 4: {
                                    // 登录成功
                                    YHLogger.getInstance().d("result info:登录成功:" + message);


                                    break;
                                }
                                case 5: {
                                    // 登录失败
                                    YHLogger.getInstance().d("result info:登录失败:" + message);

                                    break;
                                }
                                case 10: {
                                    // 支付成功
                                    YHLogger.getInstance().d("result info:支付成功:" + message);
                                    break;
                                }
                                case 11: {
                                    // 支付失败
                                    YHLogger.getInstance().d("result info:支付失败:" + message);
                                    break;
                                }
                                case 23: {
                                    // 分享成功
                                    YHLogger.getInstance().d("result info:分享成功:" + message);
                                    break;
                                }
                                case 24: {
                                    // 分享失败
                                    YHLogger.getInstance().d("result info:分享失败:" + message);
                                    break;
                                }

                                default: {
                                    YHLogger.getInstance().d("result info:其它:" + message);
                                    break;
                                }

                            }

                        }
                    });
                }
            });

            // init receives the stored activity, and onCreate then forwards the creation event.
            YHSDK.getInstance().init(curcontext);
            YHSDK.getInstance().onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Ignores type and starts the same SDK login as _QdopenLogin, but posts through the SDK's
     * main-thread helper instead of the activity.
     */
    @Override
    public void _QdopenYYBLogin(int type) {

        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                EvvaVioUser.getInstance().login();

            }

        });

    }
    /**
     * Each lifecycle method from here on forwards the matching activity event to the SDK on the UI
     * thread; intent, configuration and result arguments are final so the deferred runnable can
     * capture them.
     */
    @Override
    public void _QdonDestory() {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onDestroy();

            }

        });
    }
    @Override
    public void _QdonNewIntent(final Intent intent) {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onNewIntent(intent);

            }

        });
    }
    @Override
    public void _QdonRestart() {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onRestart();

            }

        });
    }
    @Override
    public void _QdonPause() {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onPause();

            }

        });
    }

    @Override
    public void _QdonResume() {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onResume();

            }

        });
    }
    @Override
    public void _QdonStart() {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onStart();

            }

        });
    }

    @Override
    public void _QdonStop() {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onStop();

            }

        });
    }



    @Override
    public void _QdonConfigurationChanged(final Configuration newConfig) {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onConfigurationChanged(newConfig);

            }

        });
    }

    @Override
    public void _QdonActivityResult(final int requestCode, final int resultCode, final Intent data) {
        curcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);

            }

        });
    }

    /**
     * Restores the cached account and role fields to their starting values, keeping the numeric
     * ones at "0" so later parseInt calls in step 17 and _QdopenPay still succeed.
     */
    public void resetdata(){
        userId="";
        username="";
        token="";
        muid="";
        serverid="0";
        serverName="";
        rolelv="0";
        rolename="";
        roleid="";
        rolecreatetime="";
        rolediamondnum="0";
        roleviplevel="0";
        rolepartyname="无";
        useraction="";
        rolework="";
    }

    //游戏传入的角色ID，没有则用帐号ID
    private String roleIdOrUid(){
        // Example: with roleid "" and muid "u42" this returns "u42"; after step 19 stores "r7" it
        // returns "r7". It returns null if neither step 19 nor a successful auth has run.
        return roleid==null||roleid.equals("") ? muid : roleid;
    }

    /**
     * Posts token and uid to the login-check URL from the SDK params, then reports exactly one
     * loginResult: success with the uid pair, or failure with the same message for a network
     * error, unparsable JSON, a missing valid key or a value other than "true".
     */
    public void Gamelogincheck(){

        String url = YHSDK.getInstance().getSDKParams().getString("YH_LOGIN_CHECK_URL") + "/check_token";

        StringRequest loginrequest = new StringRequest(Request.Method.POST, url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                boolean isSuc = false;
                try{
                    JSONObject obj = new JSONObject(response);
                    String valid = obj.getString("valid");
                    isSuc = valid.equals("true");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                if(isSuc){



                    // Even a valid token is reported as a failure when muid was never set, since
                    // success needs the uid pair.
                    if(muid!=null&&muid!="")
                        PlatformHelper.loginResult(1, "","", "", new String[]{"uid",muid});
                    else
                    {

                        Log.v("x3dgame","进入失败uid: "+muid);
                        PlatformHelper.loginResult(0, "登录验证失败", "", "", null);
                    }
                }
                else
                    PlatformHelper.loginResult(0, "登录验证失败", "", "", null);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PlatformHelper.loginResult(0, "登录验证失败", "", "", null);
            }
        }){

            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                // Volley calls getParams to build the form-encoded POST body when the request is
                // sent, so token and userId are read at that point, not when the request is
                // created.
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                map.put("uid", userId);
                return map;
            }
        };

        // Queued on the shared Volley queue from DoNetRequest; one of the two listeners above runs
        // when the request completes.
        DoNetRequest.GetmHttpQueue().add(loginrequest);

    }

}
