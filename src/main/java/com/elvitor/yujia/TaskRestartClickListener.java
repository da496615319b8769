package com.elvitor.yujia;

import android.view.View;

/**
 * Default call on or off (pref DefaultCall); the server is told through a new BackgroundWorkTask.
 */
final class TaskRestartClickListener extends IndividuationClickListener {
	TaskRestartClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		activity.defaultCallOn = toggle("DefaultCall", false, activity.defaultCallSwitch, activity.defaultCallText);
		if (activity.backgroundTask != null) {
			activity.backgroundTask.cancel(true);
		}
		activity.backgroundTask = new BackgroundWorkTask(activity);
		activity.backgroundTask.execute(activity.defaultCallOn ? "1" : "0");
	}
}
