/*
 * Callback receiving a password once both entries in PasswordSettingDialog match.
 */
package com.elvitor.yujia.CustomWidget;

public interface PasswordListener {
	public void onPasswordSet(String password);
}
