/*
 * Toggles the menu on each click by flipping the activity's menuShown flag, starting hideAnimation
 * when the menu was shown and showAnimation otherwise.
 */
package com.elvitor.yujia;

import android.view.View;

final class FlipToggleClickListener implements View.OnClickListener {
	
	FlipToggleClickListener(FriendsCollect activity) {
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
