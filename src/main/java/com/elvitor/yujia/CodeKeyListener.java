package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on the code field checks the code.
 */
final class CodeKeyListener implements View.OnKeyListener {
	final RegisterVerification activity;

	CodeKeyListener(RegisterVerification activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.onClick(activity.findViewById(R.id.vertify_next));
			return true;
		}
		return false;
	}
}
