/*
 * Long-press handler for FavoritenDefault that returns true, consuming the event so no default
 * long-press action follows.
 */
package com.elvitor.yujia;

import android.view.View;

final class DefaultLongClickListener implements View.OnLongClickListener {
	DefaultLongClickListener(FavoritenDefault page) {
		super();
		this.page = page;
	}

	final FavoritenDefault page;

	public final boolean onLongClick(View view) {
		return true;
	}
}
