package com.elvitor.yujia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * AddContactAdapter's messages to UploadFriends: 1 every row is checked, 2 one row was unchecked,
 * 10 a failed row is shown (nothing to select), 11 an uploadable row is shown.
 */
final class UploadHandler extends Handler {

	UploadHandler(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.selectAllCheck.setChecked(true);
			break;
		case 2:
			owner.selectAllCheck.setChecked(false);
			break;
		case 10:
			owner.selectAllCheck.setVisibility(View.GONE);
			break;
		case 11:
			owner.selectAllCheck.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	final UploadFriends owner;
}
