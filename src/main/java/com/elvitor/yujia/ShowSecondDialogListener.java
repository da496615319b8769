/*
 * Shows a freshly created ProgressDialog2 on each click and stores it in the activity's dialog
 * field, replacing any earlier reference.
 */
package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.CustomWidget.ProgressDialog2;

final class ShowSecondDialogListener implements View.OnClickListener {

    final ContactMatchSecond activity;

    ShowSecondDialogListener(ContactMatchSecond matchSecond) {
        this.activity = matchSecond;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog = new ProgressDialog2(activity);
        activity.dialog.show();
    }
}
