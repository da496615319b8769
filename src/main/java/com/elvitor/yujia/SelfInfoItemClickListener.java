package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the personal centre: personal info, message box, number binding, password change and
 * clearing the contacts (after a confirmation).
 */
final class SelfInfoItemClickListener implements AdapterView.OnItemClickListener {
	static final Class<?>[] SCREENS = { PersonalInfo.class, MessageBoxActivity.class, BindCardFirstActivity.class,
			PasswordChange.class };
	final SelfInfoActivity activity;

	SelfInfoItemClickListener(SelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < SCREENS.length) {
			activity.startActivity(new Intent(activity, SCREENS[position]));
		} else {
			activity.showConfirmDialog("提示", "您确定要清空联系人吗？");
		}
	}
}
