package com.elvitor.yujia;

/**
 * Phone field.
 */
final class PhoneTouchListener extends RegisterNewTouchListener {
	PhoneTouchListener(RegisterNew activity) {
		super(activity, activity.phoneInput);
	}
}
