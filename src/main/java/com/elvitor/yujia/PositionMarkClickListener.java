package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.PrefsHelper;

/** The show-marks box of PositionCollect: its state is kept as "showMark". */
final class PositionMarkClickListener implements View.OnClickListener {
	final PositionCollect activity;

	PositionMarkClickListener(PositionCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PrefsHelper.putBoolean("showMark", activity.markCheckBox.isChecked(), activity);
	}
}
