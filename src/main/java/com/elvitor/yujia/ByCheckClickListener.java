package com.elvitor.yujia;

/** Row 2 (By) of the number rows, see NumberRowListener. */
final class ByCheckClickListener extends NumberRowListener {

	ByCheckClickListener(LocalUploadFriend activity) {
		super(activity, 2);
	}

	ByCheckClickListener(delFriend activity) {
		super(activity, 2);
	}
}
