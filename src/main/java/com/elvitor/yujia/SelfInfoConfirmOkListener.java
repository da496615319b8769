package com.elvitor.yujia;

import android.content.DialogInterface;

/**
 * First confirmation of clearing the contacts: asks once more.
 */
final class SelfInfoConfirmOkListener implements DialogInterface.OnClickListener {
	final SelfInfoActivity activity;

	SelfInfoConfirmOkListener(SelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showContinueDialog("提示", "清空后联系人无法恢复，是否继续？");
	}
}
