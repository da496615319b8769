package com.elvitor.yujia;

/**
 * After any other message: closes a dialog still showing.
 */
final class PersonalInfoDismissRunnable implements Runnable {
	final PersonalInfo activity;

	PersonalInfoDismissRunnable(PersonalInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.errorDialog != null && activity.errorDialog.isShowing()) {
			activity.errorDialog.dismiss();
		}
	}
}
