package com.elvitor.yujia;

import android.content.DialogInterface;

/** delFriend's prompt, no: closes the prompt only. */
final class PromptNegativeClickListener implements DialogInterface.OnClickListener {

	PromptNegativeClickListener(delFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final delFriend owner;
}
