/*
 * Positive-button handler of the back-key confirmation in DownloadProgressDialog. It closes the
 * confirmation and then the progress dialog, and finally sets the same static
 * UpdateManager.canceled flag the cancel button sets.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.DialogInterface;

import com.elvitor.yujia.Common.UpdateManager;

final class ExitConfirmClickListener implements
		DialogInterface.OnClickListener {
	final DownloadProgressDialog dialog;

	ExitConfirmClickListener(DownloadProgressDialog paramDownloadProgressDialog) {
		this.dialog = paramDownloadProgressDialog;
	}

	public final void onClick(DialogInterface dialogInterface, int paramInt) {
		dialogInterface.dismiss();
		this.dialog.dismiss();
		UpdateManager.canceled = true;
	}
}
