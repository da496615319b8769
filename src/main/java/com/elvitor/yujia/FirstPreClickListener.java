package com.elvitor.yujia;

/**
 * Card step: back closes the screen.
 */
final class FirstPreClickListener extends RegisterNewClickListener {
	FirstPreClickListener(RegisterNew activity) {
		super(activity, 0);
	}
}
