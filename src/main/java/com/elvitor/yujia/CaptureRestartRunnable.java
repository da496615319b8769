/*
 * Runnable that readies the CaptureActivity for another scan. It closes any alert that is showing,
 * shows the viewfinder again and sends the capture handler a restart_preview message.
 */
package com.elvitor.yujia;

final class CaptureRestartRunnable implements Runnable {

	public final void run() {
		if ((activity.alertDialog != null) && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		activity.showViewfinder();
		// Crank up the UI thread message loop again
		activity.captureHandler.sendEmptyMessage(R.id.restart_preview);
	}

	CaptureRestartRunnable(CaptureActivity activity) {
		super();
		this.activity = activity;
	}

	final CaptureActivity activity;
}
