package com.elvitor.yujia;

/** A download finished: its button now offers to install. */
final class MapSetDoneRunnable implements Runnable {
	final MapSetActivity activity;

	MapSetDoneRunnable(MapSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.downloading) {
			activity.downloading = false;
			activity.gaodeDownloadProgress.setProgress(100);
			activity.gaodeProgressText.setText("100%");
			activity.gaodeDownloadButton.setText("安装");
		}
		if (activity.installing) {
			activity.installing = false;
			activity.feilukuaiProgressBar.setProgress(100);
			activity.feilukuaiProgressText.setText("100%");
			activity.feilukuaiDownloadButton.setText("安装");
		}
		activity.downloadTask = null;
	}
}
