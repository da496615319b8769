package com.elvitor.yujia;

/** Hides the control layer after a backward swipe through the news, unless paused. */
final class HideViewOnNewsPrevRunnable implements Runnable {
    final YujiaHolder holder;

    HideViewOnNewsPrevRunnable(YujiaHolder holder) {
        this.holder = holder;
    }

    public final void run() {
        new HideViewOnStopRunnable(holder).run();
    }
}
