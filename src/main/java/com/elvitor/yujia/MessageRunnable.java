package com.elvitor.yujia;

/** NaviMapSet: a download failed; the handler tells the user (message 20). */
final class MessageRunnable implements Runnable {
	final NaviMapSet activity;

	MessageRunnable(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.feilukuaiDownloading) {
			activity.feilukuaiDownloadButton.setText("下载");
		}
		activity.gaodeDownloading = false;
		activity.feilukuaiDownloading = false;
		activity.downloadHelper = null;
		activity.uiHandler.sendEmptyMessage(20);
	}
}
