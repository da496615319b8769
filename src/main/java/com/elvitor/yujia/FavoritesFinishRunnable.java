/*
 * Runnable that finishes the FavoritesActivity it was built with when it runs.
 */
package com.elvitor.yujia;

final class FavoritesFinishRunnable implements Runnable {
	FavoritesFinishRunnable(FavoritesActivity page) {
		super();
		this.page = page;
	}

	final FavoritesActivity page;

	public final void run() {
		this.page.finish();
	}
}
