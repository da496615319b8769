/*
 * Runs the same label-driven cycle as the download button, applied to the feilukuai panel. "取消"
 * opens the stop dialog. "下载" sets installing, shows the progress widgets and starts a new
 * DownloadTask. "安装" opens the APK at AppUtils.localFlynaviApkPath with the package installer.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.ActionDialog;

import java.io.File;

final class InstallButtonClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	InstallButtonClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.feilukuaiDownloadButton.getText().equals("取消")) {
			activity.loadingDialog = new ActionDialog(activity, activity.uiHandler);
			activity.loadingDialog.show();
		} else if (activity.feilukuaiDownloadButton.getText().equals("下载")) {
			// installing is checked along with downloading by MapSetEmptyClickListener before the
			// user may switch to the built-in navigation.
			activity.installing = true;
			activity.feilukuaiLayout.setVisibility(View.VISIBLE);
			activity.feilukuaiProgressBar.setVisibility(View.VISIBLE);
			activity.feilukuaiProgressText.setVisibility(View.VISIBLE);
			activity.feilukuaiDownloadButton.setText("取消");
			// activity.downloadTask is shared with the other download button, so starting here
			// cancels a task started there.
			if (activity.downloadTask != null) {
				activity.downloadTask.cancel(true);
				activity.downloadTask = null;
			}
			activity.downloadTask = new DownloadTask(activity);
			activity.downloadTask.execute("");
		} else if (activity.feilukuaiDownloadButton.getText().equals("安装")) {
			File file = new File(AppUtils.localFlynaviApkPath);
			Intent intent = new Intent();
			intent.addFlags(268435456);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
	        activity.startActivity(intent);
		}
	}
}
