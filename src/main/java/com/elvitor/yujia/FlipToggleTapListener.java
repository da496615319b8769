/*
 * Same toggle as FlipToggleClickListener: each click flips menuShown and starts hideAnimation or
 * showAnimation on menuView to match the new state.
 */
package com.elvitor.yujia;

import android.view.View;

final class FlipToggleTapListener implements View.OnClickListener {
	
	FlipToggleTapListener(FriendsCollect activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (owner.menuShown) {
			owner.menuShown = false;
			owner.menuView.startAnimation(owner.hideAnimation);
		} else {
			owner.menuShown = true;
			owner.menuView.startAnimation(owner.showAnimation);
		}
	}
	
	final FriendsCollect owner;
}
