package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.CustomWidget.ActionDialog;

/** NaviMapSet's exit button: closes the screen, asking first while a download runs. */
final class ExitClickListener implements View.OnClickListener {
	final NaviMapSet activity;

	ExitClickListener(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.gaodeDownloading || activity.feilukuaiDownloading) {
			activity.mapDialog = new ActionDialog(activity, activity.uiHandler);
			activity.mapDialog.show();
			return;
		}
		activity.finish();
	}
}
