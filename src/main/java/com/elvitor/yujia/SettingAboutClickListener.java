package com.elvitor.yujia;

/**
 * About.
 */
final class SettingAboutClickListener extends SettingActivityClickListener {
	SettingAboutClickListener(SettingActivity activity) {
		super(activity, 0, AboutActivity.class);
	}
}
