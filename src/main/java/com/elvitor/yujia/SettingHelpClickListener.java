package com.elvitor.yujia;

/**
 * Help.
 */
final class SettingHelpClickListener extends SettingActivityClickListener {
	SettingHelpClickListener(SettingActivity activity) {
		super(activity, 0, Help.class);
	}
}
