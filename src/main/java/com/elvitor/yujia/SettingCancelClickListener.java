package com.elvitor.yujia;

/**
 * Logout, after a confirmation.
 */
final class SettingCancelClickListener extends SettingActivityClickListener {
	SettingCancelClickListener(SettingActivity activity) {
		super(activity, 0, null);
	}
}
