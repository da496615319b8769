/*
 * Close handler for AdTextDialog. If more than 5000 ms have passed since the dialog's showTime, it
 * calls AppUtils.saveRecord. It then dismisses the dialog and invokes the optional listener.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;

final class CountdownClickListener implements View.OnClickListener {

	final AdTextDialog dialog;
	
	CountdownClickListener(AdTextDialog paramAdTextDialog) {
		this.dialog= paramAdTextDialog;
	}

	public final void onClick(View paramView) {
		if (System.currentTimeMillis() - dialog.showTime > 5000L)
			AppUtils.saveRecord(dialog.context, "", "");
		dialog.dismiss();
		if (dialog.listener != null)
			dialog.listener.call();
	}
}
