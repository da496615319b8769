/*
 * Handles a click on the dialog held in the static YujiaActivity.alertDialog. The mode fixed at
 * construction decides whether the click also confirms or only closes that dialog.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final YujiaActivity activity;
    private final int mode;

    ConfirmDialogListener(YujiaActivity owner, int mode) {
        this.activity = owner;
        this.mode = mode;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Mode 1 dismisses the shared dialog and then calls onConfirmed on the owner; any other
        // mode value only dismisses it.
        if (this.mode == 1) {
            YujiaActivity.alertDialog.dismiss();
            this.activity.onConfirmed();
        }
        else {
            YujiaActivity.alertDialog.dismiss();
        }
    }
}
