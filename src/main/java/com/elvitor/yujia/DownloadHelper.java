package com.elvitor.yujia;

import android.os.AsyncTask;

/** Runs NaviMapSet's download (startDownloadThread) off the main thread; cancelling interrupts it. */
final class DownloadHelper extends AsyncTask<String, Void, Void> {
	final NaviMapSet activity;

	DownloadHelper(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		activity.startDownloadThread();
		return null;
	}
}
