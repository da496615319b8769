/*
 * Removes the loading view with View.GONE (8) when run. It is skipped if userPaused is set or
 * isLocalPlaying is true.
 */
package com.elvitor.yujia;

final class HideHintRunnable implements Runnable {
    final YujiaHolder holder;

    HideHintRunnable(YujiaHolder activity) {
        this.holder = activity;
    }

    public final void run() {
        if (!holder.activity.userPaused && !holder.activity.isLocalPlaying) {
            holder.activity.loadingView.setVisibility(8);
        }
    }
}
