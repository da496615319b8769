package com.elvitor.yujia;

import android.content.DialogInterface;

/** The exit dialog's yes: closes the app. */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	ExitConfirmListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.exitApp();
	}
}
