package com.elvitor.yujia;

/** The Work number's watcher (row 3), see NumberRowListener. */
final class CompanyTextWatcher extends NumberRowListener {

	CompanyTextWatcher(LocalUploadFriend activity) {
		super(activity, 3);
	}

	CompanyTextWatcher(delFriend activity) {
		super(activity, 3);
	}
}
