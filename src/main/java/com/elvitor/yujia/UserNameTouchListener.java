package com.elvitor.yujia;

/**
 * Name field: the system keyboard.
 */
final class UserNameTouchListener extends RegisterNewTouchListener {
	UserNameTouchListener(RegisterNew activity) {
		super(activity, null);
	}
}
