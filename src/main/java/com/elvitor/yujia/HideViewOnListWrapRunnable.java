package com.elvitor.yujia;

/** Hides the control layer after a swipe wrapped the song list, unless paused. */
final class HideViewOnListWrapRunnable implements Runnable {
    final YujiaHolder holder;

    HideViewOnListWrapRunnable(YujiaHolder holder) {
        this.holder = holder;
    }

    public final void run() {
        new HideViewOnStopRunnable(holder).run();
    }
}
