package com.elvitor.yujia;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the open tab panel closes it.
 */
final class ClearDialogTouchListener implements View.OnTouchListener {

	ClearDialogTouchListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.triangleButton.startAnimation(owner.rotateUpAnim);
		}
		return true;
	}

	final UploadFriends owner;
}
