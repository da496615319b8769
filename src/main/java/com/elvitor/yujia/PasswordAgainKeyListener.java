package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on the second password completes the registration.
 */
final class PasswordAgainKeyListener implements View.OnKeyListener {
	final RegisterPassWord activity;

	PasswordAgainKeyListener(RegisterPassWord activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.onClick(activity.findViewById(R.id.pwd_complete));
			return true;
		}
		return false;
	}
}
