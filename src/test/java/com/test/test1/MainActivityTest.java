/*
 * A Robolectric test that starts MainActivity and checks its helper calls in turn: display
 * metrics, the CPU frequency fallback and asset reads, then the link and in-app browser intents,
 * and finally saving a photo to a gallery that refuses it.
 */
package com.test.test1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jy.xx1game.GameTestBase;
import com.jy.xx1game.lib.Unity3DHelper;
import com.jy.xx1game.lib.WebViewHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The second Unity host, started from the manifest, and its helper calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startedActivityAnswersHelperCalls() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For example, density 1.0 gives 160 and 2.0 gives 320; the cast truncates fractions.
        assertEquals((int) (160 * main.getResources().getDisplayMetrics().density), main.getDPI());
        assertTrue(main.getScreenWidth() > 0 && main.getScreenHeight() > 0);
        float w = main.getScreenMetricsWidth(), h = main.getScreenMetricsHeight();
        // The inches are the diagonal of the metrics width and height: a width of 3 and a height
        // of 4 give 5.
        assertEquals(Math.sqrt(w * w + h * h), main.getScreenInches(), 1e-3);
        // No /system/bin/cat here: the helper's "unknown", and the asset read still works.
        assertEquals(Unity3DHelper.DEVICEINFO_UNKNOWN, main.getCPUMaxFreqKHz());
        try (InputStream in = main.getAssets().open("data/readme.txt")) {
            assertArrayEquals(in.readAllBytes(), main.readBytesFromAssets("data/readme.txt"));
        }
        main.openLink("http://127.0.0.1/page");
        // openLink starts an activity whose data is the parsed URI.
        assertEquals(Uri.parse("http://127.0.0.1/page"), shadowOf(main).getNextStartedActivity().getData());
        main.OpenBowser("http://127.0.0.1/web");
        // OpenBowser's start is posted to the main looper, so the looper must run before the
        // intent can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewHelper.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web", web.getStringExtra("url"));

        // A gallery that refuses the picture: no toast, no crash.
        GameTestBase.refuseMediaStore();
        File shot = new File(main.getCacheDir(), "shot.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", shot);
        main.updatePhoto(shot.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // updatePhoto deletes the source file even though the gallery refused it.
        assertFalse(shot.exists());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
