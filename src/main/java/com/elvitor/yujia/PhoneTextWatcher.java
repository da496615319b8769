package com.elvitor.yujia;

/** The Mobile number's watcher (row 1), see NumberRowListener. */
final class PhoneTextWatcher extends NumberRowListener {

	PhoneTextWatcher(LocalUploadFriend activity) {
		super(activity, 1);
	}

	PhoneTextWatcher(delFriend activity) {
		super(activity, 1);
	}
}
