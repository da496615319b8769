package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 9.
 */
final class NumKey9ClickListener extends NumKeyClickListener {
	NumKey9ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_9);
	}
}
