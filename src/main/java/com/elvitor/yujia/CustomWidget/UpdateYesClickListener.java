/*
 * Yes-button handler of UpdateInfoDialog. It reports true and the dialog's index to the listener
 * when one is set, then dismisses the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

final class UpdateYesClickListener implements View.OnClickListener {
	final UpdateInfoDialog dialog;

	UpdateYesClickListener(UpdateInfoDialog paramUpdateInfoDialog) {
		this.dialog = paramUpdateInfoDialog;
	}

	public final void onClick(View paramView) {
		if (this.dialog.listener != null)
			this.dialog.listener.onUpdateChoice(true, this.dialog.index);
		this.dialog.dismiss();
	}
}
