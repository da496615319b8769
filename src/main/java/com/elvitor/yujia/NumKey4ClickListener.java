package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 4.
 */
final class NumKey4ClickListener extends NumKeyClickListener {
	NumKey4ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_4);
	}
}
