/*
 * When run, makes the FriendsCollect hint view visible; AnimationEndListener posts it after an
 * animation ends.
 */
package com.elvitor.yujia;

import android.view.View;

final class ShowTextRunnable implements Runnable {
	
	ShowTextRunnable(AnimationEndListener listener) {
		this.owner = listener;
	}
	
	@Override
	public final void run() {
		owner.owner.hintView.setVisibility(View.VISIBLE);
	}
	
	final AnimationEndListener owner;
}
