package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 2.
 */
final class NumKey2ClickListener extends NumKeyClickListener {
	NumKey2ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_2);
	}
}
