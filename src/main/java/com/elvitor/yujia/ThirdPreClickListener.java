package com.elvitor.yujia;

/**
 * Code step: back to the phone.
 */
final class ThirdPreClickListener extends RegisterNewClickListener {
	ThirdPreClickListener(RegisterNew activity) {
		super(activity, 0);
	}
}
