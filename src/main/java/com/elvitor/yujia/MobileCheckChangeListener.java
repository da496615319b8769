package com.elvitor.yujia;

/** Row 1 (Mobile) of the number rows, see NumberRowListener. */
final class MobileCheckChangeListener extends NumberRowListener {

	MobileCheckChangeListener(LocalUploadFriend activity) {
		super(activity, 1);
	}

	MobileCheckChangeListener(delFriend activity) {
		super(activity, 1);
	}
}
