package com.elvitor.yujia;

import android.content.DialogInterface;

/** UploadFriends' confirm and upload-result dialogs, yes: closes the dialog and the screen. */
final class ConfirmPositiveListener implements DialogInterface.OnClickListener {

	ConfirmPositiveListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}

	final UploadFriends owner;
}
