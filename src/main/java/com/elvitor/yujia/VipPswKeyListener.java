package com.elvitor.yujia;

/**
 * Enter on the card password: CheckCard.
 */
final class VipPswKeyListener extends RegisterNewClickListener {
	VipPswKeyListener(RegisterNew activity) {
		super(activity, 1);
	}
}
