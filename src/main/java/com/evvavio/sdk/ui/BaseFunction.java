/*
 * Keeps at most one non-cancelable progress dialog: showing first dismisses any dialog still
 * shown, and hiding drops the reference.
 */
package com.evvavio.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows and hides a progress dialog.
 */
public class BaseFunction {

	private ProgressDialog progressDialog;

	public void showProgressDialog(Context context, String msg) {
		hideProgressDialog(context);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public void hideProgressDialog(Context context) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when not showing, so a second hide does nothing.
		progressDialog = null;
	}
}
