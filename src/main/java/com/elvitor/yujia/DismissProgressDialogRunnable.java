/*
 * Closes the holder activity's progress dialog when this is run, and does nothing when that dialog
 * is null or already hidden.
 */
package com.elvitor.yujia;

final class DismissProgressDialogRunnable implements Runnable {
    final YujiaHolder holder;

    DismissProgressDialogRunnable(YujiaHolder activity) {
        this.holder = activity;
    }

    public final void run() {
        if (holder.activity.progressDialog != null && holder.activity.progressDialog.isShowing()) {
            holder.activity.progressDialog.dismiss();
        }
    }
}
