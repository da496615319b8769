package com.elvitor.yujia;

/**
 * Long press on the phone.
 */
final class PhoneLongClickListener extends RegisterNewTouchListener {
	PhoneLongClickListener(RegisterNew activity) {
		super(activity, activity.phoneInput);
	}
}
