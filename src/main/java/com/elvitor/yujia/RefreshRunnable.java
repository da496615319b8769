package com.elvitor.yujia;

/**
 * The upload progress tick: every 100 ms while the progress dialog shows, pageOffset (reset to 0 by
 * the tasks) grows by one and is shown as the percentage, stopping at 99.
 */
final class RefreshRunnable implements Runnable {

	RefreshRunnable(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		if (owner.letterIndexHelper == null || !owner.letterIndexHelper.isShowing()) {
			return;
		}
		if (owner.pageOffset < 99) {
			owner.pageOffset++;
		}
		owner.letterIndexHelper.setPercent(String.valueOf(owner.pageOffset));
		owner.scheduleProgressTick();
	}

	final UploadFriends owner;
}
