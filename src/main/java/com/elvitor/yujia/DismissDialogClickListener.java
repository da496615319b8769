/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DismissDialogClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialogInterface, int arg1) {
        dialogInterface.dismiss();
	}
}
