package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.CustomWidget.ActionDialog;

/** NaviMapSet's built-in radio: asks to stop a running download, else hides both panels. */
final class FeilukuaiSelectListener implements View.OnClickListener {
	final NaviMapSet activity;

	FeilukuaiSelectListener(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.gaodeDownloading || activity.feilukuaiDownloading) {
			activity.yujiaRadio.setChecked(false);
			activity.mapDialog = new ActionDialog(activity, activity.uiHandler);
			activity.mapDialog.show();
			return;
		}
		activity.gaodeRadio.setChecked(false);
		activity.feilukuaiRadio.setChecked(false);
		activity.gaodeBar.setVisibility(View.GONE);
		activity.feilukuaiNote.setVisibility(View.VISIBLE);
		activity.feilukuaiLinear.setVisibility(View.GONE);
		activity.gaodeLinear.setVisibility(View.GONE);
		activity.gaodeNote.setVisibility(View.VISIBLE);
		activity.activitionCode.setVisibility(View.GONE);
	}
}
