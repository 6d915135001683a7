/*
 * Checks that EvvaVioUser forwards its calls to the plugin named by setting 1. Also checks what
 * exit-on-exit does when no such plugin is set.
 */
package com.evvavio.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvavio.sdk.SdkTestBase;
import com.evvavio.sdk.YHSDK;
import com.yh.yhty.StandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvvaVioUserTest extends SdkTestBase {

    @Test
    public void customLoginAccountCentreLogoutAndExitOnExitReachTheNamedPlugin() {
        // Naming RecordingUser as plugin 1 and running init again makes the SDK build it, and its
        // constructor clears its call list.
        StandIn.setting("YH_PLUGIN_1", RecordingUser.class.getName());
        YHSDK.getInstance().init(activity);
        EvvaVioUser user = EvvaVioUser.getInstance();
        // A login call with data reaches the plugin's loginCustom.
        user.login("custom-data");
        user.showAccountCenter();
        user.logout();
        user.exitGameOnExits();
        assertEquals(Arrays.asList("loginCustom custom-data", "showAccountCenter", "logout", "exitGameOnExit"),
                RecordingUser.calls);
    }

    @Test
    public void exitOnExitThatThePluginLacksQuitsAndFinishes() {
        // With no plugin set, exit-on-exit sends a quit confirmation to the listener and finishes
        // the activity.
        EvvaVioUser.getInstance().exitGameOnExits();
        assertTrue(calls.contains("onSureQuitResult"));
        assertTrue(activity.isFinishing());
    }
}
