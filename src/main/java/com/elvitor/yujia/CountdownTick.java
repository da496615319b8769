package com.elvitor.yujia;

import android.view.View;

import java.util.TimerTask;

/**
 * One second of RegisterNew's resend countdown, run on the UI thread; at 0 resend works again.
 */
final class CountdownTick extends TimerTask {
	final RegisterNew activity;

	CountdownTick(RegisterNew activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(this::tick);
	}

	private void tick() {
		if (activity.countdownSeconds > 0) {
			activity.countdownText.setText(activity.countdownSeconds + "秒后可重新获取");
			activity.countdownSeconds--;
		} else {
			cancel();
			activity.countdownText.setVisibility(View.GONE);
			activity.resendText.setTextColor(0xff3399cc);
			activity.resendText.setEnabled(true);
		}
	}
}
