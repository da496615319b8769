package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 8.
 */
final class NumKey8ClickListener extends NumKeyClickListener {
	NumKey8ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_8);
	}
}
