package com.elvitor.yujia;

/**
 * Runs once the form is shown: the numbers filled in before the watchers were attached pick the
 * default call type.
 */
final class LocalUploadStartRunnable implements Runnable {

	LocalUploadStartRunnable(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		owner.selectFirstFilledNumber();
	}

	final LocalUploadFriend owner;
}
