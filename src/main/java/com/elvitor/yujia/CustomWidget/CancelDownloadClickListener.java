/*
 * Cancel-button handler for DownloadProgressDialog. It sets the static UpdateManager.canceled flag
 * and then closes the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

import com.elvitor.yujia.Common.UpdateManager;

final class CancelDownloadClickListener implements View.OnClickListener {

	final DownloadProgressDialog dialog;

	CancelDownloadClickListener(DownloadProgressDialog paramDownloadProgressDialog) {
		this.dialog = paramDownloadProgressDialog;
	}

	public final void onClick(View paramView) {
		// The flag is static and shared; the DownloadProgressDialog constructor resets it to false
		// for the next download.
		UpdateManager.canceled = true;
		dialog.dismiss();
	}
}
