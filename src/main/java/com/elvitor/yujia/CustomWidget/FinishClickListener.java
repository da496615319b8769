package com.elvitor.yujia.CustomWidget;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;

/** ChangeMapInfoDialog's done button: saves the new title and closes the dialog. */
final class FinishClickListener implements View.OnClickListener {
	final ChangeMapInfoDialog dialog;

	FinishClickListener(ChangeMapInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		new SaveMapInfoTask(dialog).execute(AppUtils.getPhoneNumber(dialog.context));
		dialog.dismiss();
	}
}
