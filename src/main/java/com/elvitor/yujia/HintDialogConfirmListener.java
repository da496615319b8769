package com.elvitor.yujia;

import android.content.DialogInterface;

/** LocalUploadFriend's dialog button: closes the hint and the form. */
final class HintDialogConfirmListener implements DialogInterface.OnClickListener {

	HintDialogConfirmListener(LocalUploadFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}

	final LocalUploadFriend owner;
}
