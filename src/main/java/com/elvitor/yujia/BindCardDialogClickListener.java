/*
 * Handles a button press on a BindCardFirstActivity dialog by the action code given to the
 * constructor. Code 1 only closes the dialog, and code 4 starts an UnbindCardTask. Any other code
 * has no effect.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class BindCardDialogClickListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface arg0, int arg1) {
		if (action == 1) {
			arg0.dismiss();
		} else if (action == 4) {
			// 执行解除操作
			UnbindCardTask unbindCardTask = new UnbindCardTask(activity);
			unbindCardTask.execute(new String[0]);
		}
	}

	BindCardDialogClickListener(BindCardFirstActivity bindCardFirstActivity,
			int action) {
		activity = bindCardFirstActivity;
		this.action = action;
	}

	final BindCardFirstActivity activity;
	private final int action;

}
