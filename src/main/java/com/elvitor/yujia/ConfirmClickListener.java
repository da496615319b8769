package com.elvitor.yujia;

import android.content.DialogInterface;

/** delFriend's confirm dialog, yes: dialog 1 deletes the friend; others only close. */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

	ConfirmClickListener(delFriend activity, int which) {
		this.owner = activity;
		this.which = which;
	}

	@Override
	public final void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
		if (which == 1) {
			if (owner.deleteTask != null) {
				owner.deleteTask.cancel(true);
			}
			owner.deleteTask = new DeleteTask(owner);
			owner.deleteTask.execute();
		}
	}

	final delFriend owner;
	final int which;
}
