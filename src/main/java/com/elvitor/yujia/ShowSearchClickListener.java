/*
 * Opens the search bar on click: it hides the entry view, shows the cancel and clear views, lets
 * the field take focus in touch mode, requests focus and asks inputManager to show the keyboard.
 */
package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.DebugLog;

final class ShowSearchClickListener implements View.OnClickListener {
	ShowSearchClickListener(FriendsCollect activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DebugLog.log();
		owner.searchEntryView.setVisibility(View.GONE);
		owner.searchCancelView.setVisibility(View.VISIBLE);
		owner.searchClearView.setVisibility(View.VISIBLE);
		owner.searchEdit.setFocusableInTouchMode(true);
		owner.searchEdit.requestFocus();
		owner.inputManager.showSoftInput(owner.searchEdit, 0);
	}
	
	final FriendsCollect owner;
}
