/*
 * Drives X3DGameActivity's camera, gallery, picker, JPEG resize, sound recording, location, soft
 * keyboard and voice-setting calls under Robolectric, each test on a fresh activity built before
 * it. Photo results are fed back with receiveResult on the captured start-for-result intent, and
 * the path the activity hands back is read through picked() from the last message logged for the
 * script. Sound checks capture every MediaPlayer as it is created, and keyboard checks find the
 * text field as the last child added to the content view.
 */
package com.jy.xx1game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jy.xx1game.lib.ImagePicker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Photos, sound, location, keyboard and voice settings, as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameMediaTest extends GameTestBase {
    private X3DGameActivity game;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        game = Robolectric.buildActivity(X3DGameActivity.class).setup().get();
    }

    /** The path the script was last sent through OnPickFinish. */
    private static String picked() {
        // Takes only the newest message sent to the script, so it has to be called right after the
        // action whose result it reads.
        List<String> sent = sent();
        String m = sent.get(sent.size() - 1);
        assertTrue(m, m.startsWith("GameMain.OnPickFinish("));
        // Strips the call prefix and the closing parenthesis: "GameMain.OnPickFinish(/x.jpg)"
        // yields "/x.jpg", and "GameMain.OnPickFinish()" yields an empty string.
        return m.substring("GameMain.OnPickFinish(".length(), m.length() - 1);
    }

    @Test
    public void photosTakenPickedAndResized() throws Exception {
        game.openCamera();
        ShadowActivity.IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with a 40 by 30 bitmap in the "data" extra; decoding the returned
        // path and finding width 40 shows that bitmap was written to a file.
        shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals(40, BitmapFactory.decodeFile(picked()).getWidth());

        byte[] photo = {1, 2, 3, 4};
        Uri uri = Uri.parse("content://media/external/images/media/9");
        // Registering bytes for the content URI lets the gallery result be read; the returned path
        // must hold a copy of exactly those four bytes.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        game.openPhotoLibrary();
        ShadowActivity.IntentForResult library = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, library.intent.getAction());
        shadowOf(game).receiveResult(library.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(photo, Files.readAllBytes(new File(picked()).toPath()));

        // TakePhoto goes through ImagePicker; a cancelled camera sends an empty path.
        game.TakePhoto("camera");
        // TakePhoto starts ImagePicker as a plain activity, and the picker in turn starts the
        // camera for a result.
        Intent take = shadowOf(game).getNextStartedActivity();
        assertEquals(ImagePicker.class.getName(), take.getComponent().getClassName());
        ImagePicker picker = Robolectric.buildActivity(ImagePicker.class, take).setup().get();
        Intent pickerCamera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pickerCamera.getAction());
        // A null data intent covers a cancel with nothing attached.
        shadowOf(picker).receiveResult(pickerCamera, Activity.RESULT_CANCELED, null);
        assertEquals("", picked());
        assertTrue(picker.isFinishing());

        File src = new File(app.getCacheDir(), "big.jpg");
        File dest = new File(app.getCacheDir(), "small.jpg");
        // The 400 by 200 source comes out 100 by 50, so the width drops to 100 while the 2:1
        // aspect ratio holds.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", src);
        assertTrue(game.resizeJpegImage(src.getPath(), dest.getPath(), 100000, 100, 90));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size, without building a bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dest.getPath(), bounds);
        assertEquals(100, bounds.outWidth);
        assertEquals(50, bounds.outHeight);
    }

    @Test
    public void soundLocationKeyboardAndVoice() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer is captured as it is created, and every source reports a 1000 ms
        // duration with no preparation delay, so playback can start without a real audio file.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File dir = app.getExternalFilesDir(null);
        game.startRecord("voice.amr");
        // The first SoundRecorderHelper log line ends with the full output path, which shows the
        // recording goes under the app's external files directory.
        assertTrue(ShadowLog.getLogsForTag("SoundRecorderHelper").get(0).msg.endsWith(new File(dir, "voice.amr").getPath()));
        // Playback takes the directory and file name separately and joins them into the same path
        // the recorder used.
        game.playRecord(dir.getPath(), "voice.amr");
        assertEquals(DataSource.toDataSource(new File(dir, "voice.amr").getPath()), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        // With GPS enabled and a last known fix set, the coordinates come back from that fix,
        // compared within 1e-9.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        assertEquals(31.25, game.getLatitude(), 1e-9);
        assertEquals(121.5, game.getLongitude(), 1e-9);
        // One degree of latitude is about 111 km.
        assertEquals(111000, game.calcGPSDistance(0f, 0f, 1f, 0f), 1000);

        // Of these arguments the test relies on the initial text "hi", the limit 5, the hint
        // "name" and the done action; appending " there" to "hi" leaves "hi th", the first five
        // characters, so 5 caps the length.
        game.showSoftInput("hi", 5, false, false, false, true, "name", EditorInfo.IME_ACTION_DONE);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The field is taken as the last child of the content view, where showSoftInput adds it.
        EditText field = (EditText) content.getChildAt(content.getChildCount() - 1);
        assertTrue(game.qdkeyboardIsActive() && field.getVisibility() == View.VISIBLE);
        assertEquals("name", field.getHint().toString());
        field.append(" there");
        assertEquals("hi th", game.qdkeyboardGetText());
        // Setting text from the script side replaces the field's contents outright.
        game.qdkeyboardSetText("new");
        assertEquals("new", field.getText().toString());
        // Firing the done action hides the field and clears the active flag.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(game.qdkeyboardIsActive() || field.getVisibility() == View.VISIBLE);

        // Kept for the voice SDKs, which this build does not hold.
        game.VoiceSetPath(dir.getPath());
        game.setWXKey("wx-key");
    }
}
