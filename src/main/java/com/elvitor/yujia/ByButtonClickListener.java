package com.elvitor.yujia;

/** Row 2 (By) of the number rows, see NumberRowListener. */
final class ByButtonClickListener extends NumberRowListener {

	ByButtonClickListener(LocalUploadFriend activity) {
		super(activity, 2);
	}

	ByButtonClickListener(delFriend activity) {
		super(activity, 2);
	}
}
