package com.elvitor.yujia;

import android.content.DialogInterface;

/** UploadFriends' confirm dialog, no: closes the dialog only. */
final class ConfirmNegativeListener implements DialogInterface.OnClickListener {

	ConfirmNegativeListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final UploadFriends owner;
}
