/*
 * On any touch, makes the search field unfocusable and returns false, so the touch is not consumed
 * and the view's normal handling goes on.
 */
package com.elvitor.yujia;

import android.view.MotionEvent;
import android.view.View;

final class TouchDisableFocusListener implements View.OnTouchListener {
	
	TouchDisableFocusListener(FriendsCollect activity) {
		this.owner = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event){
		owner.searchEdit.setFocusable(false);
		return false;
	}
	
	final FriendsCollect owner;
}
