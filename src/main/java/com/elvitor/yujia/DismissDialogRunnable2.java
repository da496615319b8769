package com.elvitor.yujia;

final class DismissDialogRunnable2 implements Runnable {
	final UploadFriends uploadFriends;

	private DismissDialogRunnable2(UploadFriends friends) {
		uploadFriends = friends;
	}
	DismissDialogRunnable2(UploadFriends friends, byte unused) {
		this(friends);
	}
	
	@Override
	public final void run() {
		if (uploadFriends.contactHelper.isShowing()) {
			uploadFriends.contactHelper.dismiss();
		}
	}
}
