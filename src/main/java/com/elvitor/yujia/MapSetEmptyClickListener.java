package com.elvitor.yujia;

import android.view.View;

/**
 * Click listener that deliberately does nothing.
 */
final class MapSetEmptyClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	MapSetEmptyClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Intentionally empty.
	 */
	public final void onClick(View paramView) {
	}
}
