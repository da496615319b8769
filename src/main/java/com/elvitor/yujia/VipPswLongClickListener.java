package com.elvitor.yujia;

/**
 * Long press on the card password.
 */
final class VipPswLongClickListener extends RegisterNewTouchListener {
	VipPswLongClickListener(RegisterNew activity) {
		super(activity, activity.vipPswInput);
	}
}
