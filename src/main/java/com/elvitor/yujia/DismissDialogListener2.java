/*
 * Closes whichever dialog it is attached to when any of its buttons is pressed, whatever the
 * button.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener
{
	final BindCardActivity activity;
	private final int type;
	
	DismissDialogListener2(final BindCardActivity activity)
	{
		this.activity = activity;
		this.type = 1;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
