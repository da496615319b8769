package com.elvitor.yujia;

import android.view.View;

/**
 * The logout button asks for the password first.
 */
final class SettingMainLogoutClickListener implements View.OnClickListener {
	final SettingMainActivity activity;

	SettingMainLogoutClickListener(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.settingDialog.show();
	}
}
