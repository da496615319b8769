package com.elvitor.yujia;

/**
 * Resend, once the countdown is over: the code is sent again.
 */
final class ResendClickListener extends RegisterNewClickListener {
	ResendClickListener(RegisterNew activity) {
		super(activity, 2);
	}
}
