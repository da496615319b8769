package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The IME's done or go action on the password field logs in.
 */
final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;

	PasswordEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
			new LoginClickListener(activity).login();
			return true;
		}
		return false;
	}
}
