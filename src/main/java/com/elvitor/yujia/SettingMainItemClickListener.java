package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the main settings list, in the order of its menu: personal centre, personalisation,
 * help, feedback, about.
 */
final class SettingMainItemClickListener implements AdapterView.OnItemClickListener {
	static final Class<?>[] SCREENS = { SelfInfoActivity.class, IndividuationActivity.class, Help.class,
			FeedBack.class, AboutActivity.class };
	final SettingMainActivity activity;

	SettingMainItemClickListener(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, SCREENS[position]));
	}
}
