package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.CustomWidget.ActionDialog;

/**
 * The built-in navigation radio: while a download runs it asks to stop it; otherwise it saves the
 * built-in navigation as the choice (MapTypeTask) and hides both download panels.
 */
final class MapSetEmptyClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	MapSetEmptyClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		if (activity.downloading || activity.installing) {
			activity.yujiaRadio.setChecked(false);
			activity.loadingDialog = new ActionDialog(activity, activity.uiHandler);
			activity.loadingDialog.show();
			return;
		}
		new MapTypeTask(activity).execute("内置导航");
		activity.gaodeRadio.setChecked(false);
		activity.feilukuaiRadio.setChecked(false);
		activity.gaodeBar.setVisibility(View.GONE);
		activity.gaodeLayout.setVisibility(View.GONE);
		activity.gaodeNote.setVisibility(View.VISIBLE);
		activity.feilukuaiLinear.setVisibility(View.GONE);
		activity.feilukuaiNote.setVisibility(View.VISIBLE);
		activity.activationCodeText.setVisibility(View.GONE);
	}
}
