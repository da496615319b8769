/*
 * Click handler that does nothing; ChangeMapInfoDialog sets it on its content box, so clicks on
 * that box have no effect.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class BlankClickListener implements View.OnClickListener {
	final ChangeMapInfoDialog dialog;

	BlankClickListener(ChangeMapInfoDialog changemapinfodialog) {
		dialog = changemapinfodialog;
	}

	public final void onClick(View v) {
	}
}
