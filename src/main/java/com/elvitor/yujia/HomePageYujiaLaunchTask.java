package com.elvitor.yujia;

/** The main screen is already alive: the home page hands over to it. */
final class HomePageYujiaLaunchTask implements Runnable {
	final HomePageActivity activity;

	HomePageYujiaLaunchTask(HomePageActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.goToMainScreen();
	}
}
