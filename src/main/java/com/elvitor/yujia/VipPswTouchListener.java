package com.elvitor.yujia;

/**
 * Card password field.
 */
final class VipPswTouchListener extends RegisterNewTouchListener {
	VipPswTouchListener(RegisterNew activity) {
		super(activity, activity.vipPswInput);
	}
}
