package com.elvitor.yujia;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The cancel button of a confirm or error dialog (delFriend, RegisterPassWord): closes the dialog
 * and leaves the screen as it was.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final Activity activity;
}
