/*
 * Exercises X3DGameActivity's device and file methods under Robolectric, with a fresh activity
 * built before each test and the server from GameTestBase answering the GET request. The large
 * test walks through battery, build and screen info, network generation, asset export to external
 * storage, clipboard, brightness, page and link intents, the update alert, screenshot saving and
 * an HTTP GET, in that order. Later steps reuse files written by earlier ones, so reordering them
 * breaks the checks. The second test calls the clipboard getter from a worker thread to show the
 * empty result returning at once while the toast waits for the main looper.
 */
package com.jy.xx1game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jy.xx1game.lib.WebViewHelper;
import com.yh.yhty.StandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Device info, assets, files, clipboard, brightness, pages, alerts, screenshots, GET. */
@RunWith(RobolectricTestRunner.class)
public class GameDeviceTest extends GameTestBase {
    private X3DGameActivity game;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Mounted storage: exports go to Robolectric's temporary external folder, not the checkout.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() carries the activity through create, start and resume, so every game call below
        // runs on a resumed activity.
        game = Robolectric.buildActivity(X3DGameActivity.class).setup().get();
    }

    @Test
    public void deviceAssetsFilesAndPages() throws Exception {
        // A sticky battery broadcast of level 30 on a scale of 60; once the main looper delivers
        // it, the reported level is 30 * 100 / 60 = 50.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, game.GetBatteryLevel());
        assertEquals(Build.VERSION.RELEASE, game.getAndroidVersion());
        assertTrue(game.getDPI() > 0 && game.getScreenWidth() > 0 && game.getScreenInches() > 0);
        // Each row holds a network type followed by the expected 2G, 3G and 4G flags as 1 or 0;
        // EDGE, HSPA and LTE each turn on exactly one of the three.
        int[][] types = {{TelephonyManager.NETWORK_TYPE_EDGE, 1, 0, 0},
                {TelephonyManager.NETWORK_TYPE_HSPA, 0, 1, 0}, {TelephonyManager.NETWORK_TYPE_LTE, 0, 0, 1}};
        for (int[] t : types) {
            shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkType(t[0]);
            assertArrayEquals(new boolean[] {t[1] == 1, t[2] == 1, t[3] == 1},
                    new boolean[] {game.is2GConnected(), game.is3GConnected(), game.is4GConnected()});
        }

        // The asset is read straight from the source tree, so the read and export checks compare
        // against the real bytes rather than a copy kept in the test.
        byte[] readme = Files.readAllBytes(Paths.get("src/main/assets/data/readme.txt"));
        assertArrayEquals(readme, game.readBytesFromAssets("data/readme.txt"));
        // The expected export target mirrors the asset path under getSdcardRootPath(); the plain
        // concatenation relies on that root ending with a separator.
        File out = new File(game.getSdcardRootPath() + "data/readme.txt");
        assertTrue(game.exportResourceDirectory("data/", true));
        assertArrayEquals(readme, Files.readAllBytes(out.toPath()));
        assertTrue(game.IsFileExist(out.getPath()));
        // A file that can't be written fails the directory's export.
        Files.delete(out.toPath());
        assertTrue(out.mkdir());
        assertFalse(game.exportResourceDirectory("data/", true));
        // A missing asset fails the single-file export and, as the next check shows, creates
        // nothing at the target.
        assertFalse(game.exportResourceFile("data/missing.txt", true));
        assertFalse(game.IsFileExist(game.getSdcardRootPath() + "data/missing.txt"));
        File notes = new File(game.getSdcardRootPath() + "saves/notes.txt");
        // Copies an asset to another relative path under the same root. The last flag governs
        // overwriting: with true the copy lands, and after the file is edited a call with false
        // keeps "edited" in place.
        assertTrue(game.exportResourceFile2OtherPath("data/readme.txt", "saves/notes.txt", true));
        assertArrayEquals(readme, Files.readAllBytes(notes.toPath()));
        Files.write(notes.toPath(), "edited".getBytes());
        assertTrue(game.exportResourceFile2OtherPath("data/readme.txt", "saves/notes.txt", false));
        assertEquals("edited", new String(Files.readAllBytes(notes.toPath())));
        // A missing source fails even when overwriting is allowed.
        assertFalse(game.exportResourceFile2OtherPath("data/missing.txt", "saves/missing.txt", true));

        game.copyToClipBoard("copied");
        assertEquals("copied", game.getTextFormClipBoard());

        // Outside the game, a manual brightness change reaches the window.
        X3DGameActivity.saveBrightness(app.getContentResolver(), 90);
        shadowOf(Looper.getMainLooper()).idle();
        // Settings brightness runs from 0 to 255 while the window takes a 0 to 1 fraction, so 90
        // becomes 90 / 255, about 0.353; idling the looper lets the change reach the window before
        // the read.
        assertEquals(90 / 255f, game.getWindow().getAttributes().screenBrightness, 1e-6);

        // OpenBowser starts the in-app WebViewHelper; building that activity from the captured
        // intent shows its WebView, the first child of the content view, loading the same URL.
        game.OpenBowser("http://127.0.0.1/page");
        Intent page = shadowOf(game).getNextStartedActivity();
        WebViewHelper web = Robolectric.buildActivity(WebViewHelper.class, page).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/page", shadowOf(view).getLastLoadedUrl());
        game.openLink("http://127.0.0.1/link");
        // openLink's started intent carries the URL itself as its data.
        assertEquals(Uri.parse("http://127.0.0.1/link"), shadowOf(game).getNextStartedActivity().getData());

        // The message shown is the second argument; pressing the positive button starts
        // ACTION_VIEW on the URL passed last.
        game.popUpdateAlertView("Update", "New version", "OK", "Later", "http://127.0.0.1/apk");
        assertEquals("New version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        StandIn.click(DialogInterface.BUTTON_POSITIVE);
        Intent update = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/apk"), update.getData());

        File shot = new File(app.getCacheDir(), "shot.png");
        // An 8 by 8 PNG written into the cache directory serves as the screenshot file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", shot);
        // After the looper runs, a successful save shows the saved toast, removes the source file
        // and sends a media scanner broadcast.
        game.updatePhoto(shot.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("截图已保存到相册中", ShadowToast.getTextOfLatestToast());
        assertFalse(shot.exists());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        // A gallery that refuses the picture: no saved toast, no crash.
        refuseMediaStore();
        // Counting toasts before the refused save makes the check independent of how many toasts
        // earlier steps showed.
        int toasts = ShadowToast.shownToastCount();
        // The first save deleted the file, so it is written again.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", shot);
        game.updatePhoto(shot.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        server.answer("ping", "pong");
        // The request completes asynchronously, so the test polls until the server has recorded
        // the path, then checks the query string arrived intact.
        game.DoGetRequest(server.url() + "ping?n=1");
        await(() -> server.hit("ping") != null);
        assertEquals("n=1", server.hit("ping").query);
    }

    @Test
    public void emptyClipboardShowsToast() throws Exception {
        // The script asks from its own thread; the toast is shown on the UI thread.
        String[] text = {"unset"};
        // The getter runs on its own thread, and the one-slot array carries back either its result
        // or a thrown exception's message.
        Thread script = new Thread(() -> {
            try {
                text[0] = game.getTextFormClipBoard();
            } catch (RuntimeException e) {
                text[0] = e.getMessage();
            }
        });
        script.start();
        script.join();
        // An empty clipboard returns null to the caller at once, while the toast appears only
        // after the main looper is idled.
        assertNull(text[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("剪贴板为空", ShadowToast.getTextOfLatestToast());
    }
}
