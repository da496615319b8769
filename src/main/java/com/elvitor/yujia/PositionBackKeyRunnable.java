package com.elvitor.yujia;

/** Posted by PositionCollect's Back key: closes the screen. */
final class PositionBackKeyRunnable implements Runnable {
	final PositionCollect activity;

	PositionBackKeyRunnable(PositionCollect activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
