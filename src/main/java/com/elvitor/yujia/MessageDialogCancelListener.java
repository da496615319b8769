package com.elvitor.yujia;

import android.content.DialogInterface;

/** LocalUploadFriend's dialog button: closes the dialog. */
final class MessageDialogCancelListener implements DialogInterface.OnClickListener {

	MessageDialogCancelListener(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final LocalUploadFriend owner;
}
