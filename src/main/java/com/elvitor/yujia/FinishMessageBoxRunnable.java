/*
 * Runnable that finishes the given MessageBoxActivity whenever it is run, for example from a
 * handler.
 */
package com.elvitor.yujia;

final class FinishMessageBoxRunnable implements Runnable {
	final MessageBoxActivity activity;

	FinishMessageBoxRunnable(MessageBoxActivity activity) {
		this.activity = activity;		
	}
	
    public final void run() {
    	activity.finish();
    }
}
