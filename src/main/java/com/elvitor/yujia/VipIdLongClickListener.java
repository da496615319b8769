package com.elvitor.yujia;

/**
 * Long press on the card number.
 */
final class VipIdLongClickListener extends RegisterNewTouchListener {
	VipIdLongClickListener(RegisterNew activity) {
		super(activity, activity.vipIdInput);
	}
}
