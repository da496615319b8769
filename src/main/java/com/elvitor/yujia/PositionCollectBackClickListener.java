package com.elvitor.yujia;

import android.view.View;

/** PositionCollect's back button: closes the screen. */
final class PositionCollectBackClickListener implements View.OnClickListener {
	final PositionCollect activity;

	PositionCollectBackClickListener(PositionCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
