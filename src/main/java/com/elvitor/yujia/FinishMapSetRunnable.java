/*
 * Runnable that finishes the given MapSetActivity when run, for posting to a handler.
 */
package com.elvitor.yujia;

final class FinishMapSetRunnable implements Runnable {
	final MapSetActivity activity;

	FinishMapSetRunnable(MapSetActivity activity) {
		this.activity = activity;		
	}
	
    public final void run() {
    	activity.finish();
    }
}
