/*
 * Handles choosing the feilukuai option. Unless a download is running, it submits "飞路快" through
 * MapTypeTask, unchecks the other two radios and switches the panels to the feilukuai layout.
 * While downloading it shows the stop dialog instead.
 */
package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.ActionDialog;

final class MapSetResetClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	MapSetResetClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// The download button's visibility follows whether com.raxtone.flynavi is installed, and
		// is set before the downloading check, so it updates even when the stop dialog is shown.
		if (AppUtils.isPackageInstalled("com.raxtone.flynavi")) {
			activity.feilukuaiDownloadButton.setVisibility(View.GONE);
		} else {
			activity.feilukuaiDownloadButton.setVisibility(View.VISIBLE);
		}
		if (activity.downloading) {
			activity.loadingDialog = new ActionDialog(activity, activity.uiHandler);
			activity.loadingDialog.show();
		} else {
			// The feilukuai radio itself is checked later, by MapTypeTask, and only if the server
			// accepts the change.
			new MapTypeTask(activity).execute("飞路快");
			activity.gaodeBar.setVisibility(View.GONE);
			activity.downloading = false;
			activity.gaodeRadio.setChecked(false);
			activity.yujiaRadio.setChecked(false);
			activity.feilukuaiLinear.setVisibility(View.VISIBLE);
			activity.feilukuaiNote.setVisibility(View.GONE);
			activity.gaodeLayout.setVisibility(View.GONE);
			activity.gaodeNote.setVisibility(View.VISIBLE);
			activity.activationCodeText.setVisibility(View.GONE);
		}
	}
}
