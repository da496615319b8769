package com.elvitor.yujia;

/**
 * Voice style (web page).
 */
final class SettingSoundClickListener extends SettingActivityClickListener {
	SettingSoundClickListener(SettingActivity activity) {
		super(activity, 1, null);
	}
}
