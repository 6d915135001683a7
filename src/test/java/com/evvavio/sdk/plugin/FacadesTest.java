/*
 * Checks that push, share, download and analytics calls only log a line and return when no plugin
 * is named for them.
 */
package com.evvavio.sdk.plugin;

import static org.junit.Assert.assertTrue;

import com.evvavio.sdk.SdkTestBase;
import com.evvavio.sdk.ShareParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacadesTest extends SdkTestBase {

    @Test
    public void facadesWithNoPluginNamedLogAndSkip() {
        EvvaVioPush.getInstance().startPush();
        EvvaVioShare.getInstance().share(new ShareParams());
        EvvaVioDownload.getInstance().download("http://127.0.0.1/a.apk", true, false);
        EvvaVioAnalytics.getInstance().login("login");
        // The four log lines end with the same sentence, with the type put in. The type is passed
        // as the assert's message, so a failure names the facade.
        for (String type : new String[] {"push", "share", "download", "analytics"}) {
            String line = "The " + type + " plugin is not inited or inited failed.";
            assertTrue(type, ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith(line)));
        }
    }
}
