/*
 * Dialog button listener that closes whichever dialog was clicked, with no other effect.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

	DialogDismissClickListener(BindCardFirstActivity activity) {
		super();
		this.activity = activity;
	}

	final BindCardFirstActivity activity;
}
