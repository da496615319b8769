/*
 * Runs 100 ms after the search field gains focus and calls isShown() on searchCancelView, reached
 * through owner.owner.owner.
 */
package com.elvitor.yujia;

final class ShownCheckRunnable implements Runnable {
	final SearchFocusListener owner;
	
	ShownCheckRunnable(SearchFocusListener listener){
		this.owner = listener;
	}
	
	@Override
	public final void run(){
		owner.owner.owner.searchCancelView.isShown();
	}
}
