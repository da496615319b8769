package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.CustomWidget.ActionDialog;

/**
 * Closes the map settings screen, but not while a download runs.
 */
final class MapSetCloseClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	MapSetCloseClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		if (activity.downloading) {
			activity.loadingDialog = new ActionDialog(activity, activity.uiHandler);
			activity.loadingDialog.show();
		} else {
            // Finishing is posted through uiHandler with a 10 ms delay instead of being done
            // inside the click.
            activity.uiHandler.postDelayed(new FinishActivityRunnable2(this), 10L);
		}
	}
}
