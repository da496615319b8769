package com.elvitor.yujia;

import android.app.Activity;

/**
 * Posted by a screen's back key: closes that screen.
 */
final class FinishActivityRunnable implements Runnable {
	final Activity activity;

	FinishActivityRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
