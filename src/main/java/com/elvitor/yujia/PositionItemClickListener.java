package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A row of PositionCollect: the map showing that position (type 1 with its fields). */
final class PositionItemClickListener implements AdapterView.OnItemClickListener {
	final PositionCollect activity;

	PositionItemClickListener(PositionCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> record = activity.positionList.get(position);
		Intent intent = new Intent(activity, NaviMapActivity.class);
		intent.putExtra("type", 1);
		for (String key : new String[] { "c_mTypeID", "c_mTitle", "c_mLat", "c_mLon", "c_mAddress" }) {
			intent.putExtra(key, record.get(key));
		}
		activity.startActivity(intent);
	}
}
