/*
 * With at least one message, opens the confirm dialog with action 1, the clear-all case in
 * ConfirmActionClickListener; with none, only a toast appears.
 */
package com.elvitor.yujia;

import android.view.View;
import android.widget.Toast;

final class ClearMessagesClickListener implements View.OnClickListener {
	final MessageBoxActivity activity;

	ClearMessagesClickListener(MessageBoxActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		if (activity.messages.size() > 0) {
			activity.showConfirmDialog(1, "您确认要清除全部的消息吗？", 0);
		} else {
			Toast.makeText(activity, "当前没有消息", 0).show();
		}
	}
}
