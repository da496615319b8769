/*
 * Long-press handler for FavoritenPosition that returns true, consuming the event so no default
 * long-press action follows.
 */
package com.elvitor.yujia;

import android.view.View;

final class PositionLongClickListener implements View.OnLongClickListener {
	PositionLongClickListener(FavoritenPosition page) {
		super();
		this.page = page;
	}

	final FavoritenPosition page;

	public final boolean onLongClick(View view) {
		return true;
	}
}
