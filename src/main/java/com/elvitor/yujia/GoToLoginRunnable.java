package com.elvitor.yujia;

import android.content.Intent;

import com.elvitor.yujia.Common.DebugLog;

final class GoToLoginRunnable implements Runnable {
	final SyncAccountTask uploadTask;

	GoToLoginRunnable(SyncAccountTask task) {
		uploadTask = task;
	}

	@Override
	public final void run() {
		if ((uploadTask.uploadFriends.clearDialog != null) && (uploadTask.uploadFriends.clearDialog.isShowing())) {
			uploadTask.uploadFriends.clearDialog.dismiss();
		}

		UploadFriends friends = uploadTask.uploadFriends;
		Intent intent = new Intent();
		intent.setClass(friends, LoginActivity.class);
		friends.startActivity(intent);
		DebugLog.trace();
		friends.finish();
	}
}
