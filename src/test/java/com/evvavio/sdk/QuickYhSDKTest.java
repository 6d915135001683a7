/*
 * Checks the channel's login path on the SDK that SdkTestBase has started: login with no network,
 * login after a failed init, and the token check when the server has no answer set for the token
 * path.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evvavio.sdk.verify.UToken;
import com.quicksdk.User;
import com.yh.yhty.StandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickYhSDKTest extends SdkTestBase {

    @Test
    public void initedChannelRefusesLoginWithoutNetwork() {
        // The base's setup has already run init and got the result with code 1, so the channel
        // starts inited.
        assertTrue(calls.contains("onResult[1, 初始化成功]"));
        // Clearing the active network makes login stop at its network check, so the listener's
        // last call is the refusal.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        QuickYhSDK.getInstance().login();
        assertEquals("onResult[0, The network now is unavailable]", calls.get(calls.size() - 1));
    }

    @Test
    public void loginBeforeInitRunsOnceInitSucceeds() {
        // With no login user and the product key unset, init reports code 2 and the channel stays
        // uninited.
        User.getInstance().setLoginUser(null);
        StandIn.setting("QK_productKey", null);
        YHSDK.getInstance().init(activity);
        assertEquals("onResult[2, 初始化失败]", calls.get(calls.size() - 1));
        // Setting the key and parsing the SDK params again lets the next login run init first.
        // Clearing calls means only login's calls are compared.
        StandIn.setting("QK_productKey", "key");
        QuickYhSDK.getInstance().parseSDKParams(YHSDK.getInstance().getSDKParams());
        calls.clear();
        QuickYhSDK.getInstance().login();
        // Login runs init and then its login step, which gives the cancel result with code 5, in
        // that order.
        assertEquals(Arrays.asList("onResult[1, 初始化成功]", "onResult[5, Login onCancel...]"), calls);
    }

    @Test
    public void loginCheckWithFailingServerGivesFailedToken() throws Exception {
        // onLoginResult passes the uid on to a token check against the server. await runs the main
        // looper until the auth result arrives.
        YHSDK.getInstance().onLoginResult("{\"uid\":\"u1\"}");
        await(() -> last.containsKey("onAuthResult"));
        assertTrue(server.hit("user/getToken.html").body.contains("u1"));
        // No answer is set for the token path, so the token reports failure.
        assertFalse(((UToken) last.get("onAuthResult")).isSuc());
    }
}
