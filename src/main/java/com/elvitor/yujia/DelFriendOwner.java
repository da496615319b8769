package com.elvitor.yujia;

import android.view.View;
import android.view.animation.Animation;

/**
 * FriendsCollect's hide-menu animation listener: at its end the cover goes and the hint is hidden
 * on the next handler turn (the opposite of AnimationEndListener).
 */
final class DelFriendOwner implements Animation.AnimationListener {

	DelFriendOwner(FriendsCollect activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.coverView.setVisibility(View.GONE);
		activity.handler.post(new HideTextRunnable(this));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	final FriendsCollect activity;
}
