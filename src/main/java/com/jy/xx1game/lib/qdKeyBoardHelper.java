package com.jy.xx1game.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An input field at the bottom of the game for the soft keyboard. The script opens it, reads and
 * sets its text, shows or hides it, and reads the keyboard's height. The view work runs on the
 * UI thread; text and state are kept for the script's thread.
 */
public class qdKeyBoardHelper {
    private static qdKeyBoardHelper sInstance = null;

    /** The input method list the script sends through SetInputMethod, kept as sent. */
    public String inputmethod_list = "";

    private Activity mActivity = null;
    private EditText mEditText = null;
    private volatile String mText = "";
    private volatile boolean mActive = false;
    private volatile int mHeight = 0;

    public static qdKeyBoardHelper getInstance() {
        if (sInstance == null) {
            sInstance = new qdKeyBoardHelper();
        }
        return sInstance;
    }

    /** Runs on the UI thread: adds the hidden field over the activity's content. */
    public void init(Context context) {
        mActivity = (Activity) context;
        mEditText = new EditText(mActivity);
        mEditText.setVisibility(View.GONE);
        mEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                mText = s.toString();
            }
        });
        // The return key closes the field; in a multi-line field it inserts a line instead.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                SetActive(false);
                return true;
            }
        });
        mActivity.addContentView(mEditText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The keyboard's height is the part of the window it covers.
        final View root = mActivity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                mHeight = Math.max(0, root.getHeight() - visible.bottom);
            }
        });
    }

    /**
     * Opens the field with text, at most maxLen characters (0: no limit), content as the hint and
     * iReturnType as the return key's IME action. editing has no counterpart on this field.
     */
    public void qdKeyBoardOpen(final String text, final int maxLen, final boolean multiLine, final boolean autoCorrection,
                               final boolean isPassw, boolean editing, final String content, final int iReturnType) {
        mText = text;
        mActive = true;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                int inputType = InputType.TYPE_CLASS_TEXT;
                if (multiLine) inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                if (autoCorrection) inputType |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
                if (isPassw) inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                mEditText.setInputType(inputType);
                mEditText.setFilters(maxLen > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLen)} : new InputFilter[0]);
                mEditText.setHint(content);
                mEditText.setImeOptions(iReturnType);
                mEditText.setText(text);
                mEditText.setSelection(mEditText.getText().length());
                show(true);
            }
        });
    }

    public void SetActive(final boolean active) {
        mActive = active;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                show(active);
            }
        });
    }

    public boolean IsActive() {
        return mActive;
    }

    public int GetHeight() {
        return mHeight;
    }

    public void SetText(final String str) {
        mText = str;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mEditText.setText(str);
                mEditText.setSelection(mEditText.getText().length());
            }
        });
    }

    public String GetText() {
        return mText;
    }

    private void show(boolean active) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (active) {
            mEditText.setVisibility(View.VISIBLE);
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            mEditText.setVisibility(View.GONE);
        }
    }
}
