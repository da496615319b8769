package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ChangeMapInfoHideKeyboardTouchListener implements View.OnTouchListener {

	final ChangeMapInfoDialog dialog;

	ChangeMapInfoHideKeyboardTouchListener(ChangeMapInfoDialog changemapinfodialog) {
		dialog = changemapinfodialog;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) dialog.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dialog.titleEdit.getWindowToken(), 0);
		return true;
	}

}
