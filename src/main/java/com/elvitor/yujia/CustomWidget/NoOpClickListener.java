package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	final DownloadProgressDialog dialog;

	NoOpClickListener(DownloadProgressDialog paramDownloadProgressDialog) {
		this.dialog = paramDownloadProgressDialog;
	}

	public final void onClick(View paramView) {
	}
}
