/*
 * Drives X3DGameActivity the way the engine does, through SDK init, platform functions,
 * brightness, login, payment, logout, statistics, the exit dialog and lifecycle, with the server
 * answering the token, check and order paths from canned bodies. Results are read three ways:
 * messages sent to the script, lines logged under the YHSDK tag, and requests the server recorded.
 * Setting a plugin entry to null makes the SDK fall back to its built-in test login or pay dialog.
 * Shared SDK state is reset around every test so tests don't depend on their order.
 */
package com.jy.xx1game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvavio.sdk.ActivityCallbackAdapter;
import com.evvavio.sdk.YHApplication;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.record.RecordGameTime;
import com.jy.xx1game.lib.BatteryReceiver;
import com.jy.xx1game.lib.qdKeyBoardHelper;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.yh.yhty.StandIn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The game as the engine drives it: X3DGameActivity from the manifest, SDK and game servers a StandIn. */
@RunWith(RobolectricTestRunner.class)
public class X3DGameActivityTest extends GameTestBase {
    /**
     * Prefix of the script call carrying the login JSON; loginSent() cuts it and the closing
     * parenthesis to leave the JSON object.
     */
    private static final String LOGIN_SENT = "GameMain.OnLoginResult(";
    @Before
    public void answers() {
        // Canned answers for the token, check and order requests; "s1" becomes the uid the script
        // sees and "o7" the order id a paid order reports.
        server.answer("user/getToken.html", "{\"state\":1,\"data\":{\"token\":\"tk\",\"suid\":\"s1\"}}")
                .answer("game/check_token", "{\"valid\":\"true\"}")
                .answer("pay/getOrderNo.html", "{\"state\":1,\"data\":{\"orderID\":\"o7\",\"flag\":\"1\"}}");
        // isLogin is a static field, so it is cleared here or a login from an earlier test would
        // carry over.
        YHSDK.isLogin = false;
    }

    @After
    public void reset() {
        // The logged-in user and the paying flag live on singletons, so each test ends by clearing
        // them.
        User.getInstance().setLoginUser(null);
        Payment.getInstance().setPaying(false);
    }

    private static X3DGameActivity start() {
        return Robolectric.buildActivity(X3DGameActivity.class).setup().get();
    }

    /**
     * True once any YHSDK log line contains the text, so lines from earlier steps in the same test
     * count too.
     */
    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("YHSDK").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** The login result the script was sent, after waiting for it. */
    private static JSONObject loginSent() throws Exception {
        // Waits, then takes the first matching message, so a second login in one test would read
        // the old result unless the log is cleared first.
        await(() -> sent().stream().anyMatch(m -> m.startsWith(LOGIN_SENT)));
        String m = sent().stream().filter(s -> s.startsWith(LOGIN_SENT)).findFirst().get();
        return new JSONObject(m.substring(LOGIN_SENT.length(), m.length() - 1));
    }

    /**
     * Puts uid "q1" and token "qt" in the user holder before OpenLogin, then blocks until the
     * script has its login result.
     */
    private X3DGameActivity loggedIn() throws Exception {
        UserInfo user = new UserInfo();
        user.setUID("q1");
        user.setToken("qt");
        User.getInstance().setLoginUser(user);
        X3DGameActivity game = start();
        game.OpenLogin();
        loginSent();
        return game;
    }

    /**
     * Depth-first search of the view tree for a button with exactly this text; null when none
     * matches.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    private static void openPay(X3DGameActivity game) {
        // One fixed order; its first argument 6 shows up as productID=6 in the order request.
        game.OpenPay(6, 60, 600, 0, 1, 2, "gold", "", "", "", 0f, "hero", "ext", "", "", "");
    }

    @Test
    public void startInitsSdkAndHelpers() {
        X3DGameActivity game = start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof YHApplication);
        // The init result line is logged under YHSDK; start also starts and binds PushService and
        // registers a BatteryReceiver.
        assertTrue(logged("result info:初始化成功"));
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof BatteryReceiver));
        assertEquals("76409", game.CallPlatformFunc("GetChanelId", "", ""));
    }

    @Test
    public void platformFuncs() {
        Context c = RuntimeEnvironment.getApplication();
        // The default input method is written before start; GetInputMethod returns only the
        // package part before "/", here "com.example.ime".
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Service");
        X3DGameActivity game = start();
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals("WIFI", game.CallPlatformFunc("GetNetWorkType", "", ""));
        assertEquals("1.0", game.CallPlatformFunc("GetVersion", "", ""));
        assertEquals("com.example.ime", game.CallPlatformFunc("GetInputMethod", "", ""));
        // SetInputMethod answers "yes" and stores its argument unchanged in the keyboard helper.
        assertEquals("yes", game.CallPlatformFunc("SetInputMethod", "a:b", ""));
        assertEquals("a:b", qdKeyBoardHelper.getInstance().inputmethod_list);
        // A name nothing runs under returns null and shows no dialog; the test's own package
        // raises the alert.
        assertNull(game.CallPlatformFunc("CheckIllegalApp", ":nothing-runs-so", ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        game.CallPlatformFunc("CheckIllegalApp", c.getPackageName(), "");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lightFollowsDefaultsEvenFromBadJson() {
        // System brightness is set to 100 before start; SetLight with no defaults given applies
        // 20, so the window reads 20 / 255.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        X3DGameActivity game = start();
        game.CallPlatformFunc("SetLight", "", "");
        assertEquals(20 / 255f, game.getWindow().getAttributes().screenBrightness, 1e-6);
        // With lowl 150 and defaultl 180, ResetLight applies 180 / 255.
        assertEquals("yes", game.CallPlatformFunc("SetDefaultLigt", "{\"lowl\":150,\"defaultl\":180}", ""));
        game.CallPlatformFunc("ResetLight", "", "");
        assertEquals(180 / 255f, game.getWindow().getAttributes().screenBrightness, 1e-6);
        // Bad JSON changes nothing; a bad "defaultl" keeps the "lowl" read before it, so 100 now stays.
        game.CallPlatformFunc("SetLight", "", "");
        assertEquals("yes", game.CallPlatformFunc("SetDefaultLigt", "not json", ""));
        assertEquals("yes", game.CallPlatformFunc("SetDefaultLigt", "{\"lowl\":50,\"defaultl\":\"x\"}", ""));
        game.CallPlatformFunc("ResetLight", "", "");
        // 100 / 255 is the system brightness written at the top of the test.
        assertEquals(100 / 255f, game.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void loginReachesScriptWithUid() throws Exception {
        loggedIn();
        JSONObject result = loginSent();
        // The script's uid is the suid "s1" from the token answer, not the channel uid "q1", which
        // is only sent to the token endpoint.
        assertEquals("s1", result.getString("uid"));
        assertEquals(1, result.getInt("result"));
        assertTrue(server.hit("user/getToken.html").body.contains("q1"));
        // The token and uid go in the form body, not the URL.
        StandIn.Hit check = server.hit("game/check_token");
        assertNull(check.query);
        assertTrue(check.body.contains("token=tk") && check.body.contains("uid=s1"));
    }

    @Test
    public void invalidOrFailedLoginCheckTellsScriptFailure() throws Exception {
        // This test's check answer reports invalid, so the script gets result 0 even with an empty
        // channel user.
        server.answer("game/check_token", "{\"valid\":\"false\"}");
        User.getInstance().setLoginUser(new UserInfo());
        X3DGameActivity game = start();
        game.OpenYYBLogin(1);
        assertEquals(0, loginSent().getInt("result"));
        // A check server that answers with an error status.
        ShadowLog.clear();
        // The log was cleared just before, so loginSent waits for this second result; the request
        // still reaches the unanswered path, as the hit below shows.
        StandIn.setting("YH_LOGIN_CHECK_URL", server.url() + "gone");
        game.OpenYYBLogin(1);
        assertEquals(0, loginSent().getInt("result"));
        assertNotNull(server.hit("gone/check_token"));
    }

    @Test
    public void noUserPluginUsesTestAccountAndSwitchDialogs() throws Exception {
        // With the user plugin setting removed, logout before login only toasts, and OpenLogin
        // shows a dialog: the neutral button backs out without logging in, the positive one logs
        // in with the built-in test token.
        StandIn.setting("YH_PLUGIN_1", null);
        X3DGameActivity game = start();
        game.Logout("");
        assertEquals("切换账号前请先登录", ShadowToast.getTextOfLatestToast());
        game.OpenLogin();
        StandIn.click(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(YHSDK.isLogin);
        game.OpenLogin();
        StandIn.click(DialogInterface.BUTTON_POSITIVE);
        loginSent();
        assertTrue(server.hit("user/getToken.html").body.contains("testToken54"));
        game.Logout("");
        // Once logged in, logout opens an alert instead of the earlier toast.
        assertEquals("请输入新的账号", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void payRefusedThenPaid() throws Exception {
        // The first pay is refused while the paying flag is off, yet its order request is still
        // sent with productID=6; with the flag on, the second pay succeeds and carries the
        // server's order id "o7".
        X3DGameActivity game = loggedIn();
        openPay(game);
        await(() -> logged("result info:支付失败"));
        assertTrue(server.hit("pay/getOrderNo.html").body.contains("productID=6"));
        Payment.getInstance().setPaying(true);
        openPay(game);
        await(() -> logged("result info:支付成功"));
        assertEquals("o7", Payment.getInstance().getOrderInfo().getCpOrderID());
    }

    @Test
    public void noPayPluginUsesTestPayDialog() throws Exception {
        // Without the pay plugin a local dialog handles payment: its positive button toasts
        // success and no order is requested from the server.
        StandIn.setting("YH_PLUGIN_2", null);
        openPay(start());
        StandIn.click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付成功"));
        assertNull(server.hit("pay/getOrderNo.html"));
    }

    @Test
    public void logoutTellsScriptAndResetsRole() throws Exception {
        X3DGameActivity game = loggedIn();
        // After logout the script gets OnLogout, and the role info left by the two SendStatistic
        // calls has an empty role id.
        game.Logout("");
        assertTrue(sent().contains("GameMain.OnLogout()"));
        game.SendStatistic(15, "selectserver");
        game.SendStatistic(17, "");
        assertEquals("", User.getInstance().getGameRoleInfo().getGameRoleID());
    }

    @Test
    public void statisticsGoToChannelAndServer() throws Exception {
        X3DGameActivity game = start();
        // Server "S7", role "hero" and level 12 go into the role info; each of the three actions
        // is then sent as a 15 call followed by a 17 call.
        game.setUserInfo(1, 7, 0, "", "", "S7", "hero", 12, "");
        for (String action : new String[] {"entergame", "exitgame", "levelup"}) {
            game.SendStatistic(15, action);
            game.SendStatistic(17, "");
        }
        assertEquals("S7", User.getInstance().getGameRoleInfo().getServerName());
        assertEquals("hero", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertTrue(RecordGameTime.selectDataByLastEnd(2) >= RecordGameTime.selectDataByLastEnd(1));
        assertTrue(RecordGameTime.selectDataByLastEnd(1) > 0);
        // Three requests in all: one levelUp carrying roleLevel=12 and two submitExtraData.
        await(() -> server.hits.size() == 3);
        assertTrue(server.hit("user/levelUp.html").body.contains("roleLevel=12"));
        assertEquals(2, server.hits.stream().filter(h -> h.path.endsWith("submitExtraData.html")).count());
    }

    @Test
    public void backKeyCancelThenConfirmEndsProcess() throws Exception {
        X3DGameActivity game = start();
        // Back opens the exit dialog; cancel closes it and leaves the activity running.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        button(exit.getWindow().getDecorView(), "取消").performClick();
        assertFalse(exit.isShowing() || game.isFinishing());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Confirm ends the process, so it runs inside StandIn.assertExits; the activity still
        // finishes and reports a submitExtraData with dataType=5.
        StandIn.assertExits(() -> button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick());
        assertTrue(game.isFinishing());
        await(() -> server.hit("user/submitExtraData.html") != null);
        assertTrue(server.hit("user/submitExtraData.html").body.contains("dataType=5"));
    }

    @Test
    public void lifecycleReachesScriptAndSdk() {
        // The SDK callback is attached after setup and the log cleared, so only the transitions
        // driven below are recorded.
        ActivityController<X3DGameActivity> controller = Robolectric.buildActivity(X3DGameActivity.class).setup();
        List<String> sdk = new CopyOnWriteArrayList<>();
        YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override public void onStart() { sdk.add("Start"); }
            @Override public void onRestart() { sdk.add("Restart"); }
            @Override public void onResume() { sdk.add("Resume"); }
            @Override public void onPause() { sdk.add("Pause"); }
            @Override public void onStop() { sdk.add("Stop"); }
            @Override public void onDestroy() { sdk.add("Destroy"); }
        });
        ShadowLog.clear();
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // The script gets no destroy call while the SDK callback ends with Destroy; restart
        // reaches both as Restart, then Start, then Resume.
        assertEquals(List.of("GameMain.OnPause()", "GameMain.OnStop()", "GameMain.OnRestart()", "GameMain.OnStart()",
                "GameMain.OnResume()", "GameMain.OnPause()", "GameMain.OnStop()"), sent());
        assertEquals(List.of("Pause", "Stop", "Restart", "Start", "Resume", "Pause", "Stop", "Destroy"), sdk);
    }
}
