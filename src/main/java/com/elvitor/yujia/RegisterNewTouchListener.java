package com.elvitor.yujia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touches on RegisterNew's fields; each named subclass stands for one. A number field takes the
 * touch without the system keyboard and shows the number pad; the other fields and the background
 * close the province keyboard; a long press on a number field is swallowed (no paste menu).
 */
class RegisterNewTouchListener implements View.OnTouchListener, View.OnLongClickListener {
	final RegisterNew activity;
	private final EditText numberField;

	RegisterNewTouchListener(RegisterNew activity, EditText numberField) {
		this.activity = activity;
		this.numberField = numberField;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboardPanel();
		if (numberField == null) {
			return false;
		}
		activity.touchWithoutSoftInput(numberField, event);
		numberField.requestFocus();
		activity.keyboardLayout.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
