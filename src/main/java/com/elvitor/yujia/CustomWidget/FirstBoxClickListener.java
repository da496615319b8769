package com.elvitor.yujia.CustomWidget;

import android.view.View;

/** The first-use guide over ChangeMapInfoDialog: a tap hides it. */
final class FirstBoxClickListener implements View.OnClickListener {
	final ChangeMapInfoDialog dialog;

	FirstBoxClickListener(ChangeMapInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.recycleBackground();
		dialog.firstBox.setVisibility(View.GONE);
	}
}
