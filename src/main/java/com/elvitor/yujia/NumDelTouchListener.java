package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key "delete".
 */
final class NumDelTouchListener extends NumKeyClickListener {
	NumDelTouchListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_DEL);
	}
}
