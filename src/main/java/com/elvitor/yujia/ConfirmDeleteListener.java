/*
 * Handles the positive button of the delete warning. It closes the dialog, cancels any delete task
 * the activity still holds, and starts a fresh DeleteContactTask.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final EditFriendnew activity;

    ConfirmDeleteListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.warningDialog.dismiss();
        if (activity.deleteTask != null) {
            activity.deleteTask.cancel(true);
            activity.deleteTask = null;
        }
        activity.deleteTask = new DeleteContactTask(activity);
        activity.deleteTask.execute(new String[0]);
    }
}
