package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A key of RegisterNew's number pad; each named subclass stands for one. A digit or delete goes to
 * the focused field; "done" (key code 0) hides the pad.
 */
class NumKeyClickListener implements View.OnClickListener, View.OnTouchListener {
	final RegisterNew activity;
	private final int keyCode;

	NumKeyClickListener(RegisterNew activity, int keyCode) {
		this.activity = activity;
		this.keyCode = keyCode;
	}

	@Override
	public void onClick(View v) {
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
			activity.keyboardLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.sendKeyToFocusedInput(keyCode);
		}
	}

	/** Delete works on touch down, so holding it is not needed. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			onClick(v);
		}
		return false;
	}
}
