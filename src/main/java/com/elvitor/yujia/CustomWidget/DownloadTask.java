/*
 * Runs the update download off the UI thread. It copies AppUtils.updateUrl into the static
 * UpdateManager.downloadUrl and then calls the dialog's UpdateManager.download().
 */
package com.elvitor.yujia.CustomWidget;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.UpdateManager;

final class DownloadTask extends AsyncTask<String, Integer, String>
{
	final UpdateProgressDialog dialog;

	DownloadTask(UpdateProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	protected String doInBackground(String[] params)
	{
		// Set just before download(), so the shared static field holds the current update URL.
		UpdateManager.downloadUrl = AppUtils.updateUrl;
		this.dialog.updateManager.download();
		return null;
	}
}
