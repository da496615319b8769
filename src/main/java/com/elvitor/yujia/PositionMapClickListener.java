package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

/** PositionCollect's map button: the map with every saved position (type 2). */
final class PositionMapClickListener implements View.OnClickListener {
	final PositionCollect activity;

	PositionMapClickListener(PositionCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, NaviMapActivity.class);
		intent.putExtra("type", 2);
		activity.startActivity(intent);
	}
}
