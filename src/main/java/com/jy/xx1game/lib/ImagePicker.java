package com.jy.xx1game.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the camera when the "type" extra is "camera", otherwise the photo library, and hands the
 * result to ImagePickerHelper.onPickFinish before finishing.
 */
public class ImagePicker extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is already waiting for its result, so it opens nothing again.
        if (savedInstanceState == null) {
            if ("camera".equals(getIntent().getStringExtra("type"))) {
                startActivityForResult(ImagePickerHelper.cameraIntent(), ImagePickerHelper.REQUEST_CAMERA);
            } else {
                startActivityForResult(ImagePickerHelper.libraryIntent(), ImagePickerHelper.REQUEST_LIBRARY);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickerHelper.onPickFinish(requestCode, resultCode, data);
        finish();
    }
}
