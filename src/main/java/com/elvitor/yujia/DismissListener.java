/*
 * Closes the dialog that delivered the click, using the dialog passed in rather than any activity
 * field.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final YujiaActivity activity;

    DismissListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
