package com.elvitor.yujia;

/** Hides the control layer a second after playback resumed, unless paused again. */
final class HideViewOnPlaybackResumeRunnable implements Runnable {
    final YujiaHolder holder;

    HideViewOnPlaybackResumeRunnable(YujiaHolder holder) {
        this.holder = holder;
    }

    public final void run() {
        new HideViewIfNotPreparedRunnable(holder).run();
    }
}
