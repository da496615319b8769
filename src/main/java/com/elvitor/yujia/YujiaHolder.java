package com.elvitor.yujia;

import android.view.GestureDetector;

/**
 * What the main screen's play and hide runnables are built with: the gesture listener, which
 * hands them its YujiaActivity.
 */
abstract class YujiaHolder extends GestureDetector.SimpleOnGestureListener {
	final YujiaActivity activity;

	YujiaHolder(YujiaActivity activity) {
		this.activity = activity;
	}
}
