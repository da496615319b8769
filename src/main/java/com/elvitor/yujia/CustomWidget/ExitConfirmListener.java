package com.elvitor.yujia.CustomWidget;

import android.content.DialogInterface;

import com.elvitor.yujia.Common.UpdateManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final UpdateProgressDialog dialog;

	ExitConfirmListener(UpdateProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog2, int which)
	{
		dialog2.dismiss();
		dialog.dismiss();
		dialog.downloading = false;
		UpdateManager.cancelled = true;
	}
}
