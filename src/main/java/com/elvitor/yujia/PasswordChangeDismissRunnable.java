package com.elvitor.yujia;

/**
 * After any other message: closes a dialog still showing.
 */
final class PasswordChangeDismissRunnable implements Runnable {
	final PasswordChange activity;

	PasswordChangeDismissRunnable(PasswordChange activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
