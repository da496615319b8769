package com.elvitor.yujia;

/** Row 3 (Work) of the number rows, see NumberRowListener. */
final class WorkCheckChangeListener extends NumberRowListener {

	WorkCheckChangeListener(LocalUploadFriend activity) {
		super(activity, 3);
	}

	WorkCheckChangeListener(delFriend activity) {
		super(activity, 3);
	}
}
