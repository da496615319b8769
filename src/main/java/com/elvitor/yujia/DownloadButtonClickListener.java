/*
 * Drives the download button through three states by reading its current label. "取消" opens an
 * ActionDialog wired to uiHandler. "下载" starts a fresh DownloadTask and switches the panels to the
 * progress view. "安装" hands the APK at AppUtils.localApkPath to the system installer. Any other
 * label does nothing.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.LogUtil;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.ActionDialog;

import java.io.File;

final class DownloadButtonClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	DownloadButtonClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		LogUtil.trace();
		if (activity.gaodeDownloadButton.getText().equals("取消")) {
			activity.loadingDialog = new ActionDialog(activity, activity.uiHandler);
			activity.loadingDialog.show();
		} else if (activity.gaodeDownloadButton.getText().equals("下载")) {
			// Setting downloading first lets the close, reset and built-in navigation listeners
			// see the running download and show the stop dialog instead.
			activity.downloading = true;
			activity.gaodeBar.setVisibility(View.VISIBLE);
			// The activation button is locked here only if no code has been fetched; after a fetch
			// ActionCodeTask has already disabled it.
			if (!PrefsHelper.getBoolean("actioncodeclick",
					activity.getApplicationContext())) {
				activity.gaodeActivationCodeButton.setEnabled(false);
				activity.gaodeActivationCodeButton
						.setBackgroundResource(R.drawable.downloaddown);
			}
			activity.gaodeContainer.setVisibility(View.VISIBLE);
			activity.gaodeActionCodeLayout.setVisibility(View.GONE);
			// Changing the label to "取消" sends the next click to the stop-dialog branch.
			activity.gaodeDownloadButton.setText("取消");
			// Any previous task is cancelled and dropped before the new one is created and
			// executed.
			if (activity.downloadTask != null) {
				activity.downloadTask.cancel(true);
				activity.downloadTask = null;
			}
			activity.downloadTask = new DownloadTask(activity);
			activity.downloadTask.execute("");
		} else if (activity.gaodeDownloadButton.getText().equals("安装")) {
			File file = new File(AppUtils.localApkPath);
			Intent intent = new Intent();
			intent.addFlags(268435456);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}
}
