package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on a phone field: on the verification screen the focus moves to the code, on RegisterNew
 * the phone step goes on.
 */
final class PhoneKeyListener implements View.OnKeyListener {
	final RegisterVerification verification;
	final RegisterNew registerNew;

	PhoneKeyListener(RegisterVerification activity) {
		this.verification = activity;
		this.registerNew = null;
	}

	PhoneKeyListener(RegisterNew activity) {
		this.verification = null;
		this.registerNew = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		if (verification != null) {
			verification.codeInput.requestFocus();
		} else {
			registerNew.secondNextButton.performClick();
		}
		return true;
	}
}
