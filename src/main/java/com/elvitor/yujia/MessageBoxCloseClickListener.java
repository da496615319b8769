/*
 * Close button handler that finishes the MessageBoxActivity directly, with no confirmation or
 * delay.
 */
package com.elvitor.yujia;

import android.view.View;

final class MessageBoxCloseClickListener implements View.OnClickListener {
	final MessageBoxActivity activity;

	MessageBoxCloseClickListener(MessageBoxActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
