package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.ActionDialog;

/**
 * MapSetActivity's Gaode radio: while the Flynavi download runs it asks to stop it; otherwise it
 * saves Gaode as the navigation app (MapTypeTask) and shows Gaode's download panel.
 */
final class GaodeRadioClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	GaodeRadioClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.installing) {
			activity.gaodeRadio.setChecked(false);
			activity.loadingDialog = new ActionDialog(activity, activity.uiHandler);
			activity.loadingDialog.show();
			return;
		}
		activity.gaodeDownloadButton.setVisibility(
				AppUtils.isPackageInstalled("com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice") ? View.GONE : View.VISIBLE);
		new MapTypeTask(activity).execute("高德");
		activity.feilukuaiRadio.setChecked(false);
		activity.yujiaRadio.setChecked(false);
		activity.gaodeLayout.setVisibility(View.VISIBLE);
		activity.gaodeNote.setVisibility(View.GONE);
		activity.feilukuaiNote.setVisibility(View.VISIBLE);
		activity.feilukuaiLinear.setVisibility(View.GONE);
	}
}
