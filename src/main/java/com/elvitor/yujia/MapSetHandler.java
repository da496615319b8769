package com.elvitor.yujia;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppState;

/**
 * MapSetActivity's messages: 5 stops the running download (from ActionDialog), 8 keeps the
 * downloading app's radio the only one checked, 20 reports a failed download.
 */
final class MapSetHandler extends Handler {
	final MapSetActivity activity;

	MapSetHandler(MapSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 5:
			AppState.downloadedBytes = 0L;
			// A new id stops the running download at its next read.
			AppState.downloadThreadId = -1L;
			if (activity.downloadTask != null) {
				activity.downloadTask.cancel(true);
				activity.downloadTask = null;
			}
			if (activity.downloading) {
				activity.downloading = false;
				activity.gaodeDownloadButton.setText("下载");
				activity.gaodeBar.setVisibility(View.GONE);
			}
			if (activity.installing) {
				activity.installing = false;
				activity.feilukuaiDownloadButton.setText("下载");
				activity.feilukuaiProgressBar.setVisibility(View.GONE);
				activity.feilukuaiProgressText.setVisibility(View.GONE);
			}
			break;
		case 8:
			if (activity.downloading) {
				activity.gaodeRadio.setChecked(true);
				activity.feilukuaiRadio.setChecked(false);
				activity.yujiaRadio.setChecked(false);
			}
			if (activity.installing) {
				activity.feilukuaiRadio.setChecked(true);
				activity.gaodeRadio.setChecked(false);
				activity.yujiaRadio.setChecked(false);
			}
			break;
		case 20:
			activity.gaodeDownloadButton.setText("下载");
			activity.feilukuaiDownloadButton.setText("下载");
			Toast.makeText(activity.getApplicationContext(), "下载安装包失败，请重新下载！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
