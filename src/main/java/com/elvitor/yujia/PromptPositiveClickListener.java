package com.elvitor.yujia;

import android.content.DialogInterface;

/** delFriend's prompt, yes: closes the prompt and the screen. */
final class PromptPositiveClickListener implements DialogInterface.OnClickListener {

	PromptPositiveClickListener(delFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}

	final delFriend owner;
}
