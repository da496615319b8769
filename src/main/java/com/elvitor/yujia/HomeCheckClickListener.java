package com.elvitor.yujia;

/** Row 4 (Home) of the number rows, see NumberRowListener. */
final class HomeCheckClickListener extends NumberRowListener {

	HomeCheckClickListener(LocalUploadFriend activity) {
		super(activity, 4);
	}

	HomeCheckClickListener(delFriend activity) {
		super(activity, 4);
	}
}
