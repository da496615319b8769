package com.elvitor.yujia;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the triangle's turn back up, the tab panel and its outside layer close.
 */
final class RotateUpListener implements Animation.AnimationListener {

	RotateUpListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.changeLayout.setVisibility(View.GONE);
		owner.clearDialogLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	final UploadFriends owner;
}
