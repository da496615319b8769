package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 7.
 */
final class NumKey7ClickListener extends NumKeyClickListener {
	NumKey7ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_7);
	}
}
