package com.elvitor.yujia;

/** Plays the list again from its start once a swipe wrapped around. */
final class PlayFromProgramStartRunnable implements Runnable {
    final YujiaHolder holder;

    PlayFromProgramStartRunnable(YujiaHolder holder) {
        this.holder = holder;
    }

    public final void run() {
        new PlayFromAltListNextRunnable(holder).run();
    }
}
