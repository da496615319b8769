/*
 * Hides the activity's loading view with View.GONE (8), so it also gives up its layout space.
 * Nothing happens while the user has paused or local playback is flagged.
 */
package com.elvitor.yujia;

final class HideBarRunnable implements Runnable {
    final YujiaHolder holder;

    HideBarRunnable(YujiaHolder activity) {
        this.holder = activity;
    }

    public final void run() {
        if (!holder.activity.userPaused && !holder.activity.isLocalPlaying) {
            holder.activity.loadingView.setVisibility(8);
        }

    }
}
