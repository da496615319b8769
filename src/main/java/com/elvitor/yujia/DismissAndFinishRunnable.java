/*
 * Closes the warning dialog if it is on screen and then finishes the edit activity, so the dialog
 * is not left attached to a finished activity.
 */
package com.elvitor.yujia;

final class DismissAndFinishRunnable implements Runnable {

    final EditFriendnew activity;

    DismissAndFinishRunnable(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void run() {
        if (activity.warningDialog != null && activity.warningDialog.isShowing()) {
            activity.warningDialog.dismiss();
        }

        activity.finish();
    }
}
