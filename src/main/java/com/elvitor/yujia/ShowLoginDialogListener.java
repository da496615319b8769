/*
 * On click, closes the shared alert dialog and replaces updateDialog with a new
 * UpdateProgressDialog that shows an empty message. The static downloading flag is set to true
 * before the dialog is built.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class ShowLoginDialogListener implements DialogInterface.OnClickListener {
    final YujiaActivity activity;

    ShowLoginDialogListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        YujiaActivity.alertDialog.dismiss();
        this.activity.updateDialog = null;
        com.elvitor.yujia.CustomWidget.UpdateProgressDialog.downloading = true;
        this.activity.updateDialog = new com.elvitor.yujia.CustomWidget.UpdateProgressDialog(this.activity);
        this.activity.updateDialog.setMessage("");
        this.activity.updateDialog.show();
    }
}
