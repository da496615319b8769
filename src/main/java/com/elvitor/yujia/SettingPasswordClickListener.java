package com.elvitor.yujia;

/**
 * Password change.
 */
final class SettingPasswordClickListener extends SettingActivityClickListener {
	SettingPasswordClickListener(SettingActivity activity) {
		super(activity, 0, PasswordChange.class);
	}
}
