/*
 * Finishes the edit activity on click, leaving the screen without saving or deleting anything.
 */
package com.elvitor.yujia;

import android.view.View;

final class FinishEditListener implements View.OnClickListener {

    final EditFriendnew activity;

    FinishEditListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
