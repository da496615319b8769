package com.elvitor.yujia;

/**
 * Card step: CheckCard.
 */
final class FirstNextClickListener extends RegisterNewClickListener {
	FirstNextClickListener(RegisterNew activity) {
		super(activity, 1);
	}
}
