/*
 * When run, sets the loading view to View.GONE (8), unless playback was paused by the user or
 * local music is playing.
 */
package com.elvitor.yujia;

final class HideLayerRunnable implements Runnable {
    final YujiaHolder holder;

    HideLayerRunnable(YujiaHolder activity) {
        this.holder = activity;
    }

    public final void run() {
        if (!holder.activity.userPaused && !holder.activity.isLocalPlaying) {
            holder.activity.loadingView.setVisibility(8);
        }

    }
}
