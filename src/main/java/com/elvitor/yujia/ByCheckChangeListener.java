package com.elvitor.yujia;

/** Row 2 (By) of the number rows, see NumberRowListener. */
final class ByCheckChangeListener extends NumberRowListener {

	ByCheckChangeListener(LocalUploadFriend activity) {
		super(activity, 2);
	}

	ByCheckChangeListener(delFriend activity) {
		super(activity, 2);
	}
}
