package com.elvitor.yujia;

/** Plays the news item a backward swipe chose. */
final class PlayFromBListPrevRunnable implements Runnable {
    final YujiaHolder holder;

    PlayFromBListPrevRunnable(YujiaHolder holder) {
        this.holder = holder;
    }

    public final void run() {
        new PlayFromBListRunnable(holder).run();
    }
}
