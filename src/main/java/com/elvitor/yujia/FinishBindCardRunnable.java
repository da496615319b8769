/*
 * Finishes the BindCardActivity it was built with, for use as a posted or delayed step.
 */
package com.elvitor.yujia;

final class FinishBindCardRunnable implements Runnable {
    final BindCardActivity activity;

    FinishBindCardRunnable(BindCardActivity owner) {
        this.activity = owner;
    }

    public final void run() {
        this.activity.finish();
    }
}
