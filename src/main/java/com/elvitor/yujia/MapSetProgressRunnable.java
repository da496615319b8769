package com.elvitor.yujia;

/** Shows a download's progress: bytes received against the total the download reported (totalSize). */
final class MapSetProgressRunnable implements Runnable {
	final MapSetActivity activity;
	private final int received;

	MapSetProgressRunnable(MapSetActivity activity, int received) {
		this.activity = activity;
		this.received = received;
	}

	@Override
	public void run() {
		if (activity.totalSize <= 0) {
			return;
		}
		int percent = (int) (received * 100L / activity.totalSize);
		if (activity.downloading) {
			activity.gaodeDownloadProgress.setProgress(percent);
			activity.gaodeProgressText.setText(percent + "%");
		} else if (activity.installing) {
			activity.feilukuaiProgressBar.setProgress(percent);
			activity.feilukuaiProgressText.setText(percent + "%");
		}
	}
}
