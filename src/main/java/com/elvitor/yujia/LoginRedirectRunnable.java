package com.elvitor.yujia;

import android.app.Activity;
import android.content.Intent;

/**
 * Posted after the account-error message: opens the login screen and closes this one.
 */
final class LoginRedirectRunnable implements Runnable {
	final Activity activity;

	LoginRedirectRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
