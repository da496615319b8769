/*
 * Long-press handler for FavoritenMedia that returns true, consuming the event so no default
 * long-press action follows.
 */
package com.elvitor.yujia;

import android.view.View;

final class MediaLongClickListener implements View.OnLongClickListener {
	MediaLongClickListener(FavoritenMedia page) {
		super();
		this.page = page;
	}

	final FavoritenMedia page;

	public final boolean onLongClick(View view) {
		return true;
	}
}
