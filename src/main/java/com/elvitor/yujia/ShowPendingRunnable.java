/*
 * Shows pendingResult through showResult. The call is skipped once the activity is flagged
 * destroyed, so a late post does nothing.
 */
package com.elvitor.yujia;

final class ShowPendingRunnable implements Runnable {
    final YujiaActivity activity;

    ShowPendingRunnable(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void run() {
        if (!this.activity.destroyed) {
            this.activity.showResult(this.activity.pendingResult);
        }
    }
}
