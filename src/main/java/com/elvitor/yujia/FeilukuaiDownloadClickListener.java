package com.elvitor.yujia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.ActionDialog;

import java.io.File;

/**
 * NaviMapSet's Flynavi button, its label its state: 下载 starts the download (DownloadHelper), 取消
 * asks to stop it, 安装 opens the downloaded APK with the package installer.
 */
final class FeilukuaiDownloadClickListener implements View.OnClickListener {
	final NaviMapSet activity;

	FeilukuaiDownloadClickListener(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CharSequence label = activity.feilukuaiDownloadButton.getText();
		if ("取消".contentEquals(label)) {
			activity.mapDialog = new ActionDialog(activity, activity.uiHandler);
			activity.mapDialog.show();
		} else if ("下载".contentEquals(label)) {
			activity.feilukuaiDownloading = true;
			activity.feilukuaiContainer.setVisibility(View.VISIBLE);
			activity.feilukuaiDownloadButton.setText("取消");
			if (activity.downloadHelper != null) {
				activity.downloadHelper.cancel(true);
			}
			activity.downloadHelper = new DownloadHelper(activity);
			activity.downloadHelper.execute("");
		} else if ("安装".contentEquals(label)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(AppUtils.localFlynaviApkPath)), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}
}
