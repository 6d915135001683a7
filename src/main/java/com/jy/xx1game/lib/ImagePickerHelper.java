package com.jy.xx1game.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera (request 1001) or picks one from the photo library (request
 * 1002), and tells the script where the picture was saved.
 */
public class ImagePickerHelper {
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_LIBRARY = 1002;
    private static final String TAG = "ImagePickerHelper";
    private static Activity sActivity = null;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    // Without EXTRA_OUTPUT the camera answers with the picture itself, in the "data" extra.
    static Intent cameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    static Intent libraryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /** The result comes back to the activity given to init, which passes it to onPickFinish. */
    public static void openCamera() {
        sActivity.startActivityForResult(cameraIntent(), REQUEST_CAMERA);
    }

    public static void openPhotoLibrary() {
        sActivity.startActivityForResult(libraryIntent(), REQUEST_LIBRARY);
    }

    /**
     * Saves the picture as image_pick.jpg in the app's files folder and calls the script function
     * OnPickFinish with its path. A cancelled or failed pick sends an empty path.
     */
    public static void onPickFinish(int requestCode, int resultCode, Intent data) {
        String path = "";
        if (resultCode == Activity.RESULT_OK && data != null) {
            File file = new File(sActivity.getFilesDir(), "image_pick.jpg");
            try {
                OutputStream out = new FileOutputStream(file);
                if (requestCode == REQUEST_CAMERA) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    InputStream in = sActivity.getContentResolver().openInputStream(data.getData());
                    Unity3DHelper.copy(in, out);
                    in.close();
                }
                out.close();
                path = file.getAbsolutePath();
            } catch (Exception e) {
                Log.e(TAG, "saving the picked image failed", e);
            }
        }
        Log.d(TAG, "onPickFinish " + requestCode + " " + resultCode + " path = " + path);
        PlatformInterfaceManager.Instance().CallScriptFunc("OnPickFinish", path);
    }

    /**
     * Writes srcPath to destPath as a JPEG whose longer side is at most maxPixel pixels, at the
     * given quality, lowered by steps of 10 while the file would be larger than maxSize bytes.
     * Returns false when the source cannot be decoded or the file cannot be written.
     */
    public static boolean resizeJpegImage(String srcPath, String destPath, int maxSize, int maxPixel, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // Decoding at a power-of-two sample size keeps a large photo from being loaded whole.
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            Log.e(TAG, "resizeJpegImage can not decode " + srcPath);
            return false;
        }
        longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxPixel) {
            float scale = (float) maxPixel / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream bytes;
        int q = quality;
        do {
            bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, bytes);
            q -= 10;
        } while (bytes.size() > maxSize && q > 0);
        try {
            OutputStream out = new FileOutputStream(destPath);
            bytes.writeTo(out);
            out.close();
        } catch (Exception e) {
            Log.e(TAG, "resizeJpegImage can not write " + destPath, e);
            return false;
        }
        return true;
    }
}
