/*
 * When run, makes the search field unfocusable with a hidden cursor, then installs a
 * SearchFocusListener that reaches the activity through this runnable.
 */
package com.elvitor.yujia;

final class FocusSetupRunnable implements Runnable {
	
	FocusSetupRunnable(FriendsCollect activity) {
		this.owner = activity;
	}
	
	@Override
	public final void run(){
		owner.searchEdit.setFocusable(false);
		owner.searchEdit.setCursorVisible(false);
		owner.searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
	}
	
	final FriendsCollect owner;
}
