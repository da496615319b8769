package com.elvitor.yujia;

import android.view.View;

import java.util.TimerTask;

/**
 * One second of the SMS password countdown, run on the UI thread; at 0 the link works again.
 */
final class LoginCountdownTask extends TimerTask {
	final LoginActivity activity;

	LoginCountdownTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(this::tick);
	}

	private void tick() {
		if (activity.countdownText == null) {
			return;
		}
		activity.countdown--;
		if (activity.countdown > 0) {
			activity.countdownText.setText(String.valueOf(activity.countdown));
		} else {
			cancel();
			activity.countdownText.setVisibility(View.GONE);
			activity.forgotByMessageText.setEnabled(true);
		}
	}
}
