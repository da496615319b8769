/*
 * Runnable that closes the FavoritenMedia page it was built with when it runs.
 */
package com.elvitor.yujia;

final class MediaFinishRunnable implements Runnable {
	MediaFinishRunnable(FavoritenMedia page) {
		super();
		this.page = page;
	}

	final FavoritenMedia page;

	public final void run() {
		this.page.finish();
	}
}
