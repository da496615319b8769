package com.elvitor.yujia;

/** A download failed: the flags are cleared and the handler tells the user (message 20). */
final class MapSetMessageRunnable implements Runnable {
	final MapSetActivity activity;

	MapSetMessageRunnable(MapSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downloading = false;
		activity.installing = false;
		activity.downloadTask = null;
		activity.uiHandler.sendEmptyMessage(20);
	}
}
