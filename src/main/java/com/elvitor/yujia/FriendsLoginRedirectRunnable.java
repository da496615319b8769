/*
 * Runs on the handler after a failed account check: it closes the friends screen's wait dialog if
 * it is showing, opens LoginActivity, then finishes the friends screen.
 */
package com.elvitor.yujia;

import android.content.Intent;

import com.elvitor.yujia.Common.DebugLog;

final class FriendsLoginRedirectRunnable implements Runnable {
	
	final FriendsLoginTask task;

	FriendsLoginRedirectRunnable(FriendsLoginTask task_) {
		super();
		task = task_;
	}
	
	@Override
	public final void run() {
		if (task.friends.waitDialog != null && task.friends.waitDialog.isShowing()) {
			task.friends.waitDialog.dismiss();
		}

		Intent intent = new Intent();
		intent.setClass(task.friends, LoginActivity.class);
		task.friends.startActivity(intent);
		
		DebugLog.print();
		// Finishing after startActivity leaves the login screen in place of the friends screen.
		task.friends.finish();
	}

}
