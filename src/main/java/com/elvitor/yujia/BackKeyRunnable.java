package com.elvitor.yujia;

import android.app.Activity;

/**
 * The delayed half of a back key: closes the screen that consumed the key (UploadFriends,
 * RegisterPassWord, registervip).
 */
final class BackKeyRunnable implements Runnable {

	BackKeyRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
	}

	final Activity activity;
}
