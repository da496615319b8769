package com.elvitor.yujia;

import android.view.KeyEvent;

/**
 * Number pad key "done".
 */
final class NumDoneClickListener extends NumKeyClickListener {
	NumDoneClickListener(RegisterNew activity) {
		super(activity, KeyEvent.KEYCODE_UNKNOWN);
	}
}
