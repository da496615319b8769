package com.elvitor.yujia;

import android.content.DialogInterface;

/** The upload result dialog's button: the upload is done, so the dialog and the screen close. */
final class UploadResultConfirmListener implements DialogInterface.OnClickListener {

	UploadResultConfirmListener(UploadFriends activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}

	final UploadFriends owner;
}
