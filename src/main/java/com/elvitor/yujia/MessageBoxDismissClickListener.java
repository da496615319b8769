/*
 * Cancel handler for the message-box confirm dialog: it dismisses activity.confirmDialog, not the
 * dialog passed in, so no message action runs.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class MessageBoxDismissClickListener implements DialogInterface.OnClickListener {
	final MessageBoxActivity activity;

	MessageBoxDismissClickListener(MessageBoxActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialogInterface, int arg1) {
        activity.confirmDialog.dismiss();
	}
}
