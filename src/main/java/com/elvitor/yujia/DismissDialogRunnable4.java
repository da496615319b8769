package com.elvitor.yujia;

final class DismissDialogRunnable4 implements Runnable {
    final YujiaHolder holder;

    DismissDialogRunnable4(YujiaHolder activity) {
        this.holder = activity;
    }

    public final void run() {
        if (holder.activity.progressDialog != null && holder.activity.progressDialog.isShowing()) {
            holder.activity.progressDialog.dismiss();
        }
    }
}
