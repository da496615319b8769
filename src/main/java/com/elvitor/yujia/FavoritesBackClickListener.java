/*
 * Back button handler that simply finishes FavoritesActivity.
 */
package com.elvitor.yujia;

import android.view.View;

final class FavoritesBackClickListener implements View.OnClickListener {
	FavoritesBackClickListener(FavoritesActivity page) {
		super();
		this.page = page;
	}

	final FavoritesActivity page;

	public final void onClick(View view) {
		this.page.finish();
	}
}
