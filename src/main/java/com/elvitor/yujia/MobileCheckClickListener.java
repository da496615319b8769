package com.elvitor.yujia;

/** Row 1 (Mobile) of the number rows, see NumberRowListener. */
final class MobileCheckClickListener extends NumberRowListener {

	MobileCheckClickListener(LocalUploadFriend activity) {
		super(activity, 1);
	}

	MobileCheckClickListener(delFriend activity) {
		super(activity, 1);
	}
}
