package com.elvitor.yujia.Common;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets one click through and drops the ones that follow within a second. */
public abstract class OnSingleClickListener implements View.OnClickListener {

	private static final long MIN_INTERVAL = 1000;
	private long lastClick = -MIN_INTERVAL;

	public abstract void onSingleClick(View view);

	public final void onClick(View view) {
		long now = SystemClock.elapsedRealtime();
		if (now - lastClick < MIN_INTERVAL) {
			return;
		}
		lastClick = now;
		onSingleClick(view);
	}
}
