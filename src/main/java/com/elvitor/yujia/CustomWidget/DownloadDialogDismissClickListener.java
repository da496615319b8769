package com.elvitor.yujia.CustomWidget;

import android.content.DialogInterface;

final class DownloadDialogDismissClickListener implements
		DialogInterface.OnClickListener {
	final DownloadProgressDialog dialog;

	DownloadDialogDismissClickListener(DownloadProgressDialog paramDownloadProgressDialog) {
		this.dialog = paramDownloadProgressDialog;
	}

	public final void onClick(DialogInterface dialogInterface, int paramInt) {
		dialogInterface.dismiss();
	}
}
