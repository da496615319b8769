package com.elvitor.yujia;

/**
 * Long press on the code.
 */
final class PhoneCodeLongClickListener extends RegisterNewTouchListener {
	PhoneCodeLongClickListener(RegisterNew activity) {
		super(activity, activity.phoneCodeInput);
	}
}
