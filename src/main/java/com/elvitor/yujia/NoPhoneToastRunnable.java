package com.elvitor.yujia;

/** After the toast that no number was entered, the field to fill takes the focus. */
final class NoPhoneToastRunnable implements Runnable {

	NoPhoneToastRunnable(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		owner.phoneEdit.requestFocus();
	}

	final LocalUploadFriend owner;
}
