package com.elvitor.yujia;

/**
 * Card number field.
 */
final class VipIdTouchListener extends RegisterNewTouchListener {
	VipIdTouchListener(RegisterNew activity) {
		super(activity, activity.vipIdInput);
	}
}
