/*
 * Drives EvvaVioPay.onCallback and order fetching against the server in four cases: no pay plugin,
 * an order answered with state 1, no answer at all, and an answer that is not JSON.
 */
package com.evvavio.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvavio.sdk.SdkTestBase;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.EvvaVioOrderUtils;
import com.yh.yhty.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvvaVioPayTest extends SdkTestBase {

    /**
     * Product 7 at price 6. The order request is later checked to carry productID=7.
     */
    private static YHPayParams params() {
        YHPayParams p = new YHPayParams();
        p.setProductId("7");
        p.setPrice(6);
        return p;
    }

    @Test
    public void callbackWithNoPayPluginToasts() {
        // Unsetting plugin setting 2 and running init again leaves no pay plugin, so onCallback
        // shows its message as a toast.
        StandIn.setting("YH_PLUGIN_2", null);
        YHSDK.getInstance().init(activity);
        EvvaVioPay.getInstance().onCallback("no pay here", params());
        assertEquals("no pay here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callbackFetchesOrderAndChannelRefusesPayBeforeLogin() throws Exception {
        // An order with state 1 is answered, so the fetch succeeds and pay reaches the channel,
        // which refuses with code 2 because no login has taken place.
        server.answer("pay/getOrderNo.html", "{\"state\":1,\"data\":{\"orderID\":\"o1\",\"flag\":\"f\"}}");
        EvvaVioPay.getInstance().onCallback("", params());
        await(() -> calls.contains("onResult[2, The sdk is not inited.]"));
        assertTrue(server.hit("pay/getOrderNo.html").body.contains("productID=7"));
    }

    @Test
    public void orderFetchFailingTwiceToastsAndReportsPayFailure() throws Exception {
        // No answer is set for the order path, so the fetch fails. It is tried twice before the
        // toast and the code 11 result.
        EvvaVioPay.getInstance().onCallback("", params());
        await(() -> calls.contains("onResult[11, no order--pay error]"));
        assertEquals("无法调用支付界面，请联系技术人员", ShadowToast.getTextOfLatestToast());
        // Counts every request whose path starts with /pay/getOrder. Exactly 2 are expected.
        assertEquals(2, server.hits.stream().filter(h -> h.path.startsWith("/pay/getOrder")).count());
    }

    @Test
    public void orderAnswerThatIsNotJsonGivesNoOrder() {
        // getOrder returns null when it cannot read the answer as JSON.
        server.answer("pay/getOrderNo.html", "<html>busy</html>");
        assertNull(EvvaVioOrderUtils.getOrder(params()));
    }
}
