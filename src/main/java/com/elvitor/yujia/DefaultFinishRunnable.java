/*
 * Runnable that closes the FavoritenDefault page it was built with when it runs.
 */
package com.elvitor.yujia;

final class DefaultFinishRunnable implements Runnable {
	DefaultFinishRunnable(FavoritenDefault page) {
		super();
		this.page = page;
	}

	final FavoritenDefault page;

	public final void run() {
		this.page.finish();
	}
}
