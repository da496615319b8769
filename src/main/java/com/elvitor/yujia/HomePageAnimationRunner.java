package com.elvitor.yujia;

/** Starts the logo's sweep once the image is laid out. */
final class HomePageAnimationRunner implements Runnable {
	final HomePageActivity activity;

	HomePageAnimationRunner(HomePageActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.welcomeImage.startAnimation(activity.logoAnimation);
	}
}
