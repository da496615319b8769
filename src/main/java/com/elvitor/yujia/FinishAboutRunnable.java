/*
 * Runnable that finishes the held AboutActivity when run, for posting through a handler.
 */
package com.elvitor.yujia;

final class FinishAboutRunnable implements Runnable {

	public final void run() {
		activity.finish();
	}

	FinishAboutRunnable(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	final AboutActivity activity;

}
