package com.elvitor.yujia;

/**
 * Plate number field: the system keyboard.
 */
final class LicenseNumberTouchListener extends RegisterNewTouchListener {
	LicenseNumberTouchListener(RegisterNew activity) {
		super(activity, null);
	}
}
