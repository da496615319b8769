/*
 * Runnable that hides FriendsCollect's overlay dialog when run, and does nothing if it is not
 * showing; the byte constructor argument is ignored.
 */
package com.elvitor.yujia;

final class DismissDialogRunnable implements Runnable {
	
	final FriendsCollect friends;
	
	private DismissDialogRunnable(FriendsCollect friends_) {
		super();
		friends = friends_;
	}

	DismissDialogRunnable(FriendsCollect friends_, byte ignored) {
		this(friends_);
	}

	@Override
	public final void run() {
		if (friends.overlayDialog.isShowing()) {
			friends.overlayDialog.dismiss();
		}
	}

}
