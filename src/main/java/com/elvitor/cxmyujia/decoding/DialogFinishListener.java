package com.elvitor.cxmyujia.decoding;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the scanner when its error dialog is confirmed or cancelled. */
public final class DialogFinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	private final Activity activity;

	public DialogFinishListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
