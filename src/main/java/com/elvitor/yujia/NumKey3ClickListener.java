package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key 3.
 */
final class NumKey3ClickListener extends NumKeyClickListener {
	NumKey3ClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_3);
	}
}
