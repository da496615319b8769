/*
 * Adds another number row to the edit form by calling addNumberRow with the argument 2 on each
 * click.
 */
package com.elvitor.yujia;

import android.view.View;

final class ModeSwitchListener implements View.OnClickListener {

    final EditFriendnew activity;

    ModeSwitchListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        activity.addNumberRow(2);
    }
}
