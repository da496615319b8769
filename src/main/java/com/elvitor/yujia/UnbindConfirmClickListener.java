/*
 * Click listener that asks for confirmation before unbinding. It opens the activity's confirm
 * dialog with action code 4, the code for which BindCardDialogClickListener starts an
 * UnbindCardTask.
 */
package com.elvitor.yujia;

import android.view.View;

final class UnbindConfirmClickListener implements View.OnClickListener {

	public final void onClick(View v) {
		activity.showConfirmDialog(4, "提示", "您要解除主副卡绑定吗?");
	}

	UnbindConfirmClickListener(BindCardFirstActivity startBindingActivity) {
		super();
		activity = startBindingActivity;
	}

	final BindCardFirstActivity activity;

}
