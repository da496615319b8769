package com.elvitor.yujia;

/** Closes delFriend after its result toast. */
final class FinishDelayRunnable implements Runnable {

	FinishDelayRunnable(delFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		owner.finish();
	}

	final delFriend owner;
}
