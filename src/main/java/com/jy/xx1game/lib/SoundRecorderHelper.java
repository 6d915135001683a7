package com.jy.xx1game.lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * Records the microphone to a named file in the app's external files folder (the game's
 * persistent data folder) and plays a file back. The game has no call that ends a recording, so
 * a recording runs until the next record or play.
 */
public class SoundRecorderHelper {
    private static final String TAG = "SoundRecorderHelper";
    private static Context sContext = null;
    private static MediaRecorder sRecorder = null;
    private static MediaPlayer sPlayer = null;

    public static void init(Context context) {
        sContext = context;
    }

    public static void startRecord(String name) {
        stopRecording();
        String file = new File(sContext.getExternalFilesDir(null), name).getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file);
            recorder.prepare();
            recorder.start();
            sRecorder = recorder;
            Log.d(TAG, "recording to " + file);
        } catch (Exception e) {
            Log.e(TAG, "startRecord failed: " + file, e);
            recorder.release();
        }
    }

    public static void playRecord(String path, String name) {
        stopRecording();
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
        String file = new File(path, name).getAbsolutePath();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file);
            player.prepare();
            player.start();
            sPlayer = player;
            Log.d(TAG, "playing " + file);
        } catch (Exception e) {
            Log.e(TAG, "playRecord failed: " + file, e);
            player.release();
        }
    }

    private static void stopRecording() {
        if (sRecorder != null) {
            try {
                sRecorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was recorded; the file is then unusable.
                Log.e(TAG, "stopping the recording failed", e);
            }
            sRecorder.release();
            sRecorder = null;
        }
    }
}
