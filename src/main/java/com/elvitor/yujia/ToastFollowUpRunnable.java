package com.elvitor.yujia;

/**
 * After a refused registration's toast, goes back to the code step to try again.
 */
final class ToastFollowUpRunnable implements Runnable {
	final RegisterPassWord activity;

	ToastFollowUpRunnable(RegisterPassWord activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
