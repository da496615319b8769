/*
 * Reloads the bind screen by starting its activity again with its own intent and then finishing
 * the current instance. UnbindCardTask posts it after a successful unbind.
 */
package com.elvitor.yujia;

final class RestartActivityRunnable implements Runnable {

	public final void run() {

		task.activity.startActivity(task.activity.getIntent());
		task.activity.finish();
	}

	RestartActivityRunnable(UnbindCardTask unbindCardTask) {
		super();
		task = unbindCardTask;
	}

	final UnbindCardTask task;
}
