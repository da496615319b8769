package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on the password field logs in.
 */
final class PasswordKeyListener implements View.OnKeyListener {
	final LoginActivity activity;

	PasswordKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			new LoginClickListener(activity).login();
			return true;
		}
		return false;
	}
}
