/*
 * Records the row two levels above the clicked view as newNumberRow, then shows typePickerDialog,
 * so the row is set before the picker appears.
 */
package com.elvitor.yujia;

import android.view.View;

final class ShowPopupListener implements View.OnClickListener {

    final EditFriendnew activity;

    ShowPopupListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        activity.newNumberRow = (View) v.getParent().getParent();
        activity.typePickerDialog.show();
    }
}
