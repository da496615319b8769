package com.elvitor.yujia;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * A countdown off the UI thread: publishes the seconds left of RegisterNew's resend wait.
 */
final class CountDownTimerTask extends AsyncTask<Integer, Integer, Void> {
	final RegisterNew activity;

	CountDownTimerTask(RegisterNew activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		for (int i = params[0]; i >= 0 && !isCancelled(); i--) {
			publishProgress(i);
			SystemClock.sleep(1000);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		activity.countdownText.setText(values[0] + "秒后可重新获取");
	}
}
