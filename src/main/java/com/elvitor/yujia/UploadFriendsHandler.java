package com.elvitor.yujia;

import android.os.Handler;

/**
 * UploadFriends' main handler: the screen posts its delayed runnables to it (the progress tick,
 * the back key, the letter overlay and the return to login).
 */
final class UploadFriendsHandler extends Handler {

	UploadFriendsHandler(UploadFriends activity) {
		this.owner = activity;
	}

	final UploadFriends owner;
}
