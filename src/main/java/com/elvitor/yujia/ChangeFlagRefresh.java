package com.elvitor.yujia;

import android.graphics.drawable.AnimationDrawable;

/**
 * Shows on the triangle whether contacts changed since the last upload: a blinking triangle while
 * the change flag is on, the plain one otherwise.
 */
final class ChangeFlagRefresh implements Runnable {

	ChangeFlagRefresh(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		if (owner.syncChangeEnabled) {
			owner.triangleButton.setBackgroundResource(R.drawable.friend_triangle_anim);
			owner.loadingAnimation = (AnimationDrawable) owner.triangleButton.getBackground();
			owner.loadingAnimation.start();
		} else {
			owner.stopLoadingAnimation();
			owner.triangleButton.setBackgroundResource(R.drawable.friend_triangle_down);
		}
	}

	final UploadFriends owner;
}
