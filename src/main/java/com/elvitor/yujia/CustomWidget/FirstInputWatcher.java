/*
 * Clears the password dialog's error text after every edit of the first password field, so a stale
 * message disappears as soon as the user retypes.
 */
package com.elvitor.yujia.CustomWidget;

import android.text.Editable;
import android.text.TextWatcher;

final class FirstInputWatcher implements TextWatcher {
	final PasswordSettingDialog dialog;

	FirstInputWatcher(PasswordSettingDialog dialog) {
		this.dialog = dialog;
	}

	public void afterTextChanged(Editable s) {
		// Only the text is cleared; errorView stays visible if SubmitClickListener made it
		// visible.
		dialog.errorView.setText("");
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
