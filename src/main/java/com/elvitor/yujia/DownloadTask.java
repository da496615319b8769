package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.LogUtil;

/**
 * Runs MapSetActivity.startDownloadThread on a worker thread. It returns no result and has no completion
 * step.
 */
final class DownloadTask extends AsyncTask {
	final MapSetActivity activity;

	DownloadTask(MapSetActivity activity) {
        this.activity = activity;
	}

	protected final Object doInBackground(Object... objArray) {
		LogUtil.trace();
		this.activity.startDownloadThread();
		LogUtil.trace();
		return null;
	}
}
