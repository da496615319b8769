package com.elvitor.yujia;

/** The Home number's watcher (row 4), see NumberRowListener. */
final class HomeTextWatcher extends NumberRowListener {

	HomeTextWatcher(LocalUploadFriend activity) {
		super(activity, 4);
	}

	HomeTextWatcher(delFriend activity) {
		super(activity, 4);
	}
}
