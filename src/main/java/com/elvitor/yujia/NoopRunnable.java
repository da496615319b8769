/*
 * Has an empty run body; SearchFocusListener posts it 100 ms after focus loss.
 */
package com.elvitor.yujia;

final class NoopRunnable implements Runnable {
	
	NoopRunnable(SearchFocusListener listener){
		this.owner = listener;
	}
	
	@Override
	public final void run(){
	}
	
	final SearchFocusListener owner;
}
