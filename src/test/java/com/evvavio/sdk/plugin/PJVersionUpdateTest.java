/*
 * Checks how the update check reads the server's answer and how its dialog behaves: an optional
 * update that can be declined, a forced update whose decline ends the game, and a failure state.
 */
package com.evvavio.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.evvavio.sdk.SdkTestBase;
import com.yh.yhty.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PJVersionUpdateTest extends SdkTestBase {

    @Test
    public void offeredUpdateShowsItsDialog() {
        // isUpdate 1 with isForce 0 is an optional update. updates returns the parsed answer and
        // shows a dialog with updateLog as its message.
        server.answer("api/checkGameUpdate.html", "{\"state\":1,\"data\":{\"isUpdate\":1,\"downloadUrl\":"
                + "\"http://127.0.0.1/g.apk\",\"isForce\":0,\"updateLog\":\"v2 notes\",\"gameVersion\":\"2\",\"sdkVersion\":\"1\"}}");
        assertEquals(1, PJVersionUpdate.getInstance().updates().getIsUpdate());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("v2 notes", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Declining an optional update keeps the game running: no finish, no exit.
        StandIn.refusingExit(() -> StandIn.click(DialogInterface.BUTTON_NEGATIVE));
        // Both conditions must hold: the activity is not finishing and the dialog is no longer
        // showing.
        assertFalse(activity.isFinishing() || ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void decliningForcedUpdateEndsGame() {
        // The same offer, made forced by isForce 1.
        server.answer("api/checkGameUpdate.html", "{\"state\":1,\"data\":{\"isUpdate\":1,\"downloadUrl\":"
                + "\"http://127.0.0.1/g.apk\",\"isForce\":1,\"updateLog\":\"v2\",\"gameVersion\":\"2\",\"sdkVersion\":\"1\"}}");
        PJVersionUpdate.getInstance().updates();
        // Declining a forced update must try to exit, which assertExits checks, and must finish
        // the activity.
        StandIn.assertExits(() -> StandIn.click(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureStateOffersNothing() {
        // State 0 makes updates report isUpdate 0 even though data says 1. The request is still
        // made, but no dialog is shown.
        server.answer("api/checkGameUpdate.html", "{\"state\":0,\"data\":{\"isUpdate\":1}}");
        assertEquals(0, PJVersionUpdate.getInstance().updates().getIsUpdate());
        assertNotNull(server.hit("api/checkGameUpdate.html"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
