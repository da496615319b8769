/*
 * Carries out a confirmed message-box action once the user accepts the dialog. Action 1 clears
 * every message from the DAO and the list and rebuilds the adapter on the now-empty list. Action 2
 * deletes one message and removes its row. Any other action value only dismisses the dialog.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;
import android.view.View;

import com.elvitor.yujia.Adapter.MessageBoxAdapter;

final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
	final MessageBoxActivity activity;
	private final int position;
	private final int action;
	
	ConfirmActionClickListener(MessageBoxActivity activity, int action, int position) {
		this.activity = activity;
		this.action = action;
		this.position = position;
	}
	
	public final void onClick(DialogInterface dialogInterface, int arg1) {
		activity.confirmDialog.dismiss();
        // A new adapter is bound to the cleared list, with the activity set again as its listener,
        // instead of notifying the old one.
        if (action == 1) {
        	activity.messageAdapter.onItemEvent(2, position);
			activity.messageDao.clearMessages();
			if (activity.messages != null) {
				activity.messages.clear();
				activity.clearPending();
				activity.messageList.setAdapter(null);
				activity.messageAdapter = null;
				activity.messageAdapter = new MessageBoxAdapter(activity, activity.messages);
				activity.messageAdapter.setListener(activity);
				activity.messageList.setAdapter(activity.messageAdapter);
				activity.emptyListText.setVisibility(View.VISIBLE);
			}
		} else if (action == 2) {
			activity.messageAdapter.onItemEvent(1, position);
			// The DAO deletes by activity.pendingKey while the list drops the row at position, so
			// both have to refer to the same message when the dialog is opened.
			activity.messageDao.deleteMessage(activity.pendingKey);
			if (activity.messages != null) {
				activity.messages.remove(position);
				activity.messageAdapter.notifyDataSetChanged();
				if (activity.messages.size() == 0) {
					activity.emptyListText.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
