/*
 * Runnable that closes the FavoritenPosition page it was built with when it runs.
 */
package com.elvitor.yujia;

final class PositionFinishRunnable implements Runnable {
	PositionFinishRunnable(FavoritenPosition page) {
		super();
		this.page = page;
	}

	final FavoritenPosition page;

	public final void run() {
		this.page.finish();
	}
}
