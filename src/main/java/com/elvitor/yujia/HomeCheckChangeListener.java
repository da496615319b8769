package com.elvitor.yujia;

/** Row 4 (Home) of the number rows, see NumberRowListener. */
final class HomeCheckChangeListener extends NumberRowListener {

	HomeCheckChangeListener(LocalUploadFriend activity) {
		super(activity, 4);
	}

	HomeCheckChangeListener(delFriend activity) {
		super(activity, 4);
	}
}
