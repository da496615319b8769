package com.elvitor.yujia;

/**
 * Runs when the screen has been idle for screenOffTime after the last touch: dims the window the
 * way ScreenBrightnessRunnable does.
 */
final class TouchHideRunnable implements Runnable {
	final BaseActivity activity;

	TouchHideRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		new ScreenBrightnessRunnable(activity.receiver).run();
	}
}
