package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 0.
 */
final class NumKey0ClickListener extends NumKeyClickListener {
	NumKey0ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_0);
	}
}
