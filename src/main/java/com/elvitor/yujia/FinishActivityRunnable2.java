/*
 * Finishes the activity held by the MapSetCloseClickListener that posted it through uiHandler.
 */
package com.elvitor.yujia;

final class FinishActivityRunnable2 implements Runnable {
	final MapSetCloseClickListener owner;

	FinishActivityRunnable2(MapSetCloseClickListener paramMap) {
		this.owner = paramMap;
	}
	
	public final void run() {
		this.owner.activity.finish();
	}
}
