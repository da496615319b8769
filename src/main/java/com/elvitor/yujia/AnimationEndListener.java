/*
 * When an animation ends, makes the FriendsCollect cover view visible and posts a ShowTextRunnable
 * to its handler, so the hint view appears on a later message-loop pass.
 */
package com.elvitor.yujia;

import android.view.View;
import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
	
	AnimationEndListener(FriendsCollect activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.coverView.setVisibility(View.VISIBLE);
		owner.handler.post(new ShowTextRunnable(this));
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public final void onAnimationStart(Animation animation){
	}
	
	final FriendsCollect owner;
}
