/*
 * Runnable that finishes the held CaptureActivity when run, for posting to a handler and running
 * later.
 */
package com.elvitor.yujia;

final class CaptureFinishRunnable implements Runnable {

	public final void run() {

		activity.finish();
	}

	CaptureFinishRunnable(CaptureActivity activity) {
		super();
		this.activity = activity;
	}

	final CaptureActivity activity;

}
