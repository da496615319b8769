package com.elvitor.yujia;

/** Row 1 (Mobile) of the number rows, see NumberRowListener. */
final class MobileButtonClickListener extends NumberRowListener {

	MobileButtonClickListener(LocalUploadFriend activity) {
		super(activity, 1);
	}

	MobileButtonClickListener(delFriend activity) {
		super(activity, 1);
	}
}
