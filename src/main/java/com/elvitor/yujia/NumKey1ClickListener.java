package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 1.
 */
final class NumKey1ClickListener extends NumKeyClickListener {
	NumKey1ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_1);
	}
}
