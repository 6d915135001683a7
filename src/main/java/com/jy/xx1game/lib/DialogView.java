/*
 * Builds one untitled dialog holding a ProgressBar the first time it is asked for, then shows that
 * same dialog on every later call.
 */
package com.jy.xx1game.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The waiting dialog over an activity: a spinning progress bar.
 */
public class DialogView {
    /**
     * Context for the dialog and its progress bar.
     */
    private final Activity mActivity;
    private Dialog mWaitingDialog = null;

    public DialogView(Activity activity) {
        mActivity = activity;
    }

    public void showWaitingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new Dialog(mActivity);
            mWaitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mWaitingDialog.setContentView(new ProgressBar(mActivity));
        }
        mWaitingDialog.show();
    }
}
