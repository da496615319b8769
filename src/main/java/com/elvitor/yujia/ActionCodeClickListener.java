/*
 * Starts a new ActionCodeTask for the activity on each click, so every tap sends a fresh
 * activation-code request.
 */
package com.elvitor.yujia;

import android.view.View;

final class ActionCodeClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	ActionCodeClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		new ActionCodeTask(activity).execute("");
	}
}
