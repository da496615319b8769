/*
 * Negative button of the cancel-download prompt: it closes only the prompt and leaves
 * UpdateProgressDialog open and the downloading flag unchanged.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener
{
	final UpdateProgressDialog dialog;

	ExitCancelListener(UpdateProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog2, int which)
	{
		dialog2.dismiss();
	}
}
