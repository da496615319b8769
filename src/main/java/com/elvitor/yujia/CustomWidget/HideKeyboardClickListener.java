/*
 * Click handler for the info area of ChangeMapInfoDialog. It hides the soft keyboard using the
 * window token of the dialog's currently focused view, then dismisses the dialog without starting
 * any save.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
	final ChangeMapInfoDialog dialog;

	HideKeyboardClickListener(ChangeMapInfoDialog changemapinfodialog) {
		dialog = changemapinfodialog;
	}

	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) dialog.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),
				0);
		dialog.dismiss();
	}
}
