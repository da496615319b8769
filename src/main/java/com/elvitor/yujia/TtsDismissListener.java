package com.elvitor.yujia;

import android.graphics.drawable.AnimationDrawable;
import android.widget.PopupWindow;

/** Lets the TTS popup show again once it is gone, and stops its speaker animation. */
final class TtsDismissListener implements PopupWindow.OnDismissListener {
	final BaseActivity activity;

	TtsDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onDismiss() {
		BaseActivity.popupShowing = false;
		((AnimationDrawable) activity.ttsSpeakerImage.getBackground()).stop();
	}
}
