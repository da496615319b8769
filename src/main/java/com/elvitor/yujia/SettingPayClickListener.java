package com.elvitor.yujia;

/**
 * Number binding (web page).
 */
final class SettingPayClickListener extends SettingActivityClickListener {
	SettingPayClickListener(SettingActivity activity) {
		super(activity, 4, null);
	}
}
