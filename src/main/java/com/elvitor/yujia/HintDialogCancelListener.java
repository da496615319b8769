package com.elvitor.yujia;

import android.content.DialogInterface;

/** LocalUploadFriend's dialog button: closes the hint. */
final class HintDialogCancelListener implements DialogInterface.OnClickListener {

	HintDialogCancelListener(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final LocalUploadFriend owner;
}
