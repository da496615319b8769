package com.elvitor.yujia;

/** Row 3 (Work) of the number rows, see NumberRowListener. */
final class WorkCheckClickListener extends NumberRowListener {

	WorkCheckClickListener(LocalUploadFriend activity) {
		super(activity, 3);
	}

	WorkCheckClickListener(delFriend activity) {
		super(activity, 3);
	}
}
