package com.elvitor.yujia;

/** Row 4 (Home) of the number rows, see NumberRowListener. */
final class HomeButtonClickListener extends NumberRowListener {

	HomeButtonClickListener(LocalUploadFriend activity) {
		super(activity, 4);
	}

	HomeButtonClickListener(delFriend activity) {
		super(activity, 4);
	}
}
