/*
 * Cancel button of PasswordSettingDialog: closes the dialog without notifying the listener, then
 * wipes the error text and both password fields.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
	final PasswordSettingDialog dialog;

	ResetClickListener(PasswordSettingDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		dialog.errorView.setText("");
		dialog.passwordInput.setText("");
		dialog.confirmInput.setText("");
	}
}
