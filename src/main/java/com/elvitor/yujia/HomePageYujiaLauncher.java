package com.elvitor.yujia;

/** The main screen is already alive: the home page hands over to it. */
final class HomePageYujiaLauncher implements Runnable {
	final HomePageActivity activity;

	HomePageYujiaLauncher(HomePageActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.goToMainScreen();
	}
}
