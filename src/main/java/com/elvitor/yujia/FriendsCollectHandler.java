package com.elvitor.yujia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * FriendsCollect's handler: message 0 shows the loaded list, message 2 reports a network error.
 */
final class FriendsCollectHandler extends Handler {

	FriendsCollectHandler(FriendsCollect activity) {
		this.owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			owner.showContacts(owner.contactList, 1);
		} else if (msg.what == 2) {
			Toast.makeText(owner, "当前网络不稳定，请重试。", Toast.LENGTH_SHORT).show();
		}
	}

	final FriendsCollect owner;
}
