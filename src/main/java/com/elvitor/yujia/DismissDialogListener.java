/*
 * Dismisses the activity's warningDialog when the negative button is pressed, so no delete is
 * started. It relies on warningDialog being set before the dialog was shown.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final EditFriendnew activity;

    DismissDialogListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.warningDialog.dismiss();
    }
}
