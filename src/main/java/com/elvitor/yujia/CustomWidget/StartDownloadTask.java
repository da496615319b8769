/*
 * Background task that copies AppUtils.updateUrl into the static UpdateManager.startDownloadUrl
 * and then runs the dialog's downloader off the UI thread. It returns nothing and has no UI steps.
 */
package com.elvitor.yujia.CustomWidget;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.UpdateManager;

final class StartDownloadTask extends AsyncTask<String, Void, Void> {

	final DownloadProgressDialog dialog;

	StartDownloadTask(DownloadProgressDialog paramDownloadProgressDialog) {
		this.dialog = paramDownloadProgressDialog;
	}

	protected final Void doInBackground(String[] paramArrayOfString) {
		// Assigned before startDownload, so the download uses the current update URL.
		UpdateManager.startDownloadUrl = AppUtils.updateUrl;
		dialog.downloader.startDownload();
		return null;
	}
}
