package com.elvitor.yujia;

/** NaviMapSet: a download finished, its button now offers to install. */
final class DownloadDoneRunnable implements Runnable {
	final NaviMapSet activity;

	DownloadDoneRunnable(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.gaodeDownloading) {
			activity.gaodeDownloading = false;
			activity.gaodeDownloadProgress.setProgress(100);
			activity.gaodeProgress.setText("100%");
			activity.gaodeDownloadButton.setText("安装");
		}
		if (activity.feilukuaiDownloading) {
			activity.feilukuaiDownloading = false;
			activity.feilukuaiProgressBar.setProgress(100);
			activity.feilukuaiProgress.setText("100%");
			activity.feilukuaiDownloadButton.setText("安装");
		}
		activity.downloadHelper = null;
	}
}
