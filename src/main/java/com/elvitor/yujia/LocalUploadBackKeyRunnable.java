package com.elvitor.yujia;

/** The delayed half of the back key: closes the form. */
final class LocalUploadBackKeyRunnable implements Runnable {

	LocalUploadBackKeyRunnable(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		owner.finish();
	}

	final LocalUploadFriend owner;
}
