package com.elvitor.yujia;

/**
 * After any other feedback message: closes a dialog still showing.
 */
final class ToastDismissRunnable implements Runnable {
	final FeedBack activity;

	ToastDismissRunnable(FeedBack activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
	}
}
