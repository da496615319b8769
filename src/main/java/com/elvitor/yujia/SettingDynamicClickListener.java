package com.elvitor.yujia;

/**
 * Map settings (web page).
 */
final class SettingDynamicClickListener extends SettingActivityClickListener {
	SettingDynamicClickListener(SettingActivity activity) {
		super(activity, 2, null);
	}
}
