package com.elvitor.yujia;

/** startAppFlow's check: the same update check as the home page's first one. */
final class HomeDataLoadTask extends UserLoadTask {
	HomeDataLoadTask(HomePageActivity activity) {
		super(activity);
	}
}
