/*
 * Builds a non-cancelable exit dialog in code, a centered question above two buttons sharing one
 * row equally; callers attach click handlers through the two setters.
 */
package com.evvavio.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The game's own exit dialog: the quit question and two buttons, built in code.
 */
public class GameExitDialog extends Dialog {

	private final Button positiveButton;
	private final Button negativeButton;

	public GameExitDialog(Context context) {
		super(context);
		setTitle("退出游戏");
		// Back key and outside taps won't close it, so the callers' click handlers are the way
		// out.
		setCancelable(false);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(40, 30, 40, 30);

		TextView message = new TextView(context);
		message.setText("确定退出游戏吗？");
		message.setGravity(Gravity.CENTER);
		root.addView(message);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		positiveButton = new Button(context);
		positiveButton.setText("确定");
		negativeButton = new Button(context);
		negativeButton.setText("取消");
		// Width 0 with weight 1 lets the row split its width by weight, giving each of the two
		// buttons half.
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		buttons.addView(positiveButton, half);
		// A copy of the params, so each button gets its own LayoutParams object.
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(half));
		root.addView(buttons);

		setContentView(root);
	}

	public void setPositiveOnClickListener(View.OnClickListener listener) {
		// Replaces any earlier listener; with none set, tapping the button does nothing.
		positiveButton.setOnClickListener(listener);
	}

	public void setNegativeOnClickListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
	}
}
