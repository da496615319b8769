package com.elvitor.yujia;

import android.content.DialogInterface;

/** LocalUploadFriend's dialog button: closes the dialog and clears the form. */
final class MessageDialogConfirmListener implements DialogInterface.OnClickListener {

	MessageDialogConfirmListener(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.clearFields();
	}

	final LocalUploadFriend owner;
}
