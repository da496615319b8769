/*
 * Validates PasswordSettingDialog's two entries on submit: both must be non-empty and equal. Empty
 * input or a mismatch shows an error and keeps the dialog open; a match reports the password and
 * closes the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final PasswordSettingDialog dialog;

	SubmitClickListener(PasswordSettingDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.errorView.setText("");

		if (dialog.passwordInput.getText().toString() != null
				&& dialog.confirmInput.getText().toString() != null
				&& !dialog.passwordInput.getText().toString().equals("")
				&& !dialog.confirmInput.getText().toString().equals("")) {

			String password = dialog.passwordInput.getText().toString();
			String confirm = dialog.confirmInput.getText().toString();

			// Exact comparison with no trimming: "abc" and "abc" go to the listener, while "abc"
			// and "abc " show the mismatch error.
			if (confirm.equals(password)) {
				if (dialog.listener != null) {
					dialog.listener.onPasswordSet(dialog.confirmInput.getText()
							.toString());
				}
				dialog.dismiss();
			} else {
				dialog.errorView.setVisibility(View.VISIBLE);
				dialog.errorView.setText("两次密码不一致");
			}

		} else {
			dialog.errorView.setVisibility(View.VISIBLE);
			dialog.errorView.setText("密码信息没有输入");
		}

	}
}
