package com.elvitor.yujia;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the triangle's turn down, the tab panel (local list / recent changes) opens with a
 * layer behind it that closes it on a touch outside.
 */
final class RotateDownListener implements Animation.AnimationListener {

	RotateDownListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.changeLayout.setVisibility(View.VISIBLE);
		owner.clearDialogLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	final UploadFriends owner;
}
