package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on the confirmation field submits the change.
 */
final class PasswordChangeConfirmKeyListener implements View.OnKeyListener {
	final PasswordChange activity;

	PasswordChangeConfirmKeyListener(PasswordChange activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.doneButton.performClick();
			return true;
		}
		return false;
	}
}
