package com.elvitor.yujia;

/** After the toast that no name was entered, the field to fill takes the focus. */
final class NoNameToastRunnable implements Runnable {

	NoNameToastRunnable(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		owner.nameEdit.requestFocus();
	}

	final LocalUploadFriend owner;
}
