package com.elvitor.yujia;

/**
 * Enter on the code: on to the name and plate.
 */
final class PhoneCodeKeyListener extends RegisterNewClickListener {
	PhoneCodeKeyListener(RegisterNew activity) {
		super(activity, 3);
	}
}
