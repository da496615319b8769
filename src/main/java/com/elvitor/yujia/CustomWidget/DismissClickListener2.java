package com.elvitor.yujia.CustomWidget;

import android.content.DialogInterface;

final class DismissClickListener2 implements
		DialogInterface.OnClickListener {
	final DownloadProgressDialog dialog;

	DismissClickListener2(DownloadProgressDialog paramDownloadProgressDialog) {
		this.dialog = paramDownloadProgressDialog;
	}

	public final void onClick(DialogInterface dialogInterface, int paramInt) {
		dialogInterface.dismiss();
	}
}
