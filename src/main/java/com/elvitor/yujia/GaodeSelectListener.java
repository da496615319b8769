package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.ActionDialog;

/** NaviMapSet's Flynavi radio: asks to stop a running Gaode download, else shows Flynavi's panel. */
final class GaodeSelectListener implements View.OnClickListener {
	final NaviMapSet activity;

	GaodeSelectListener(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.gaodeDownloading) {
			activity.feilukuaiRadio.setChecked(false);
			activity.mapDialog = new ActionDialog(activity, activity.uiHandler);
			activity.mapDialog.show();
			return;
		}
		activity.feilukuaiDownloadButton.setVisibility(AppUtils.isPackageInstalled("com.raxtone.flynavi") ? View.GONE : View.VISIBLE);
		activity.gaodeRadio.setChecked(false);
		activity.yujiaRadio.setChecked(false);
		activity.gaodeBar.setVisibility(View.GONE);
		activity.feilukuaiLinear.setVisibility(View.VISIBLE);
		activity.feilukuaiNote.setVisibility(View.GONE);
		activity.gaodeLinear.setVisibility(View.GONE);
		activity.gaodeNote.setVisibility(View.VISIBLE);
		activity.activitionCode.setVisibility(View.GONE);
	}
}
