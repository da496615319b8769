package com.elvitor.yujia;

/**
 * Runs when the screen has been idle for screenOffTime after the last key: dims the window the
 * way ScreenBrightnessRunnable does.
 */
final class KeyHideRunnable implements Runnable {
	final BaseActivity activity;

	KeyHideRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		new ScreenBrightnessRunnable(activity.receiver).run();
	}
}
