package com.elvitor.yujia;

/**
 * Back: the main screen replaces the settings.
 */
final class SettingBackClickListener extends SettingActivityClickListener {
	SettingBackClickListener(SettingActivity activity) {
		super(activity, 0, YujiaActivity.class);
	}
}
