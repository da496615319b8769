/*
 * When run, hides the activity's hint view, which it reaches through the given owner's activity
 * field.
 */
package com.elvitor.yujia;

import android.view.View;

final class HideTextRunnable implements Runnable {
	
	HideTextRunnable(DelFriendOwner listener) {
		this.owner = listener;
	}
	
	@Override
	public final void run(){
		owner.activity.hintView.setVisibility(View.GONE);
	}
	
	final DelFriendOwner owner;
}
