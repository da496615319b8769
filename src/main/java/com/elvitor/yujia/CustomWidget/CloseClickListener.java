package com.elvitor.yujia.CustomWidget;

import android.view.View;

/** ChangeMapInfoDialog's close button. */
final class CloseClickListener implements View.OnClickListener {
	final ChangeMapInfoDialog dialog;

	CloseClickListener(ChangeMapInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
