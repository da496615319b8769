package com.elvitor.yujia;

/** The By number's watcher (row 2), see NumberRowListener. */
final class ByTextWatcher extends NumberRowListener {

	ByTextWatcher(LocalUploadFriend activity) {
		super(activity, 2);
	}

	ByTextWatcher(delFriend activity) {
		super(activity, 2);
	}
}
