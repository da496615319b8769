package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 6.
 */
final class NumKey6ClickListener extends NumKeyClickListener {
	NumKey6ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_6);
	}
}
