package com.elvitor.yujia;

import android.view.MotionEvent;
import android.view.View;

import com.elvitor.yujia.Adapter.KeyboardListener;

/**
 * The plate's province field opens the province keyboard; a key fills the field.
 */
final class LicenseAreaTouchListener implements View.OnTouchListener, KeyboardListener {
	final RegisterNew activity;

	LicenseAreaTouchListener(RegisterNew activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.showKeyboard(this);
		}
		return true;
	}

	@Override
	public void onKeyPress(String key) {
		activity.licenseAreaInput.setText(key);
	}

	@Override
	public void onFinish() {
		activity.licenseNumberInput.requestFocus();
	}
}
