package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 5.
 */
final class NumKey5ClickListener extends NumKeyClickListener {
	NumKey5ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_5);
	}
}
