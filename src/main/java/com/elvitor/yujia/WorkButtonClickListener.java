package com.elvitor.yujia;

/** Row 3 (Work) of the number rows, see NumberRowListener. */
final class WorkButtonClickListener extends NumberRowListener {

	WorkButtonClickListener(LocalUploadFriend activity) {
		super(activity, 3);
	}

	WorkButtonClickListener(delFriend activity) {
		super(activity, 3);
	}
}
