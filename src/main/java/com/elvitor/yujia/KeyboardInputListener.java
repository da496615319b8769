package com.elvitor.yujia;

import com.elvitor.yujia.Adapter.KeyboardListener;

/**
 * Hands the province keyboard's keys to the field's listener and closes the keyboard after a key
 * or the finish key.
 */
final class KeyboardInputListener implements KeyboardListener {
	final RegisterNew activity;
	private final KeyboardListener target;

	KeyboardInputListener(RegisterNew activity, KeyboardListener target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onKeyPress(String key) {
		target.onKeyPress(key);
		activity.hideKeyboardPanel();
	}

	@Override
	public void onFinish() {
		activity.hideKeyboardPanel();
		target.onFinish();
	}
}
