package com.elvitor.yujia;

/**
 * Code field.
 */
final class PhoneCodeTouchListener extends RegisterNewTouchListener {
	PhoneCodeTouchListener(RegisterNew activity) {
		super(activity, activity.phoneCodeInput);
	}
}
