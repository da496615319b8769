/*
 * Plays the local track at currentIndex through CarvpFun.playSong, passing only its data path and
 * no next track, then clears switching. Unlike PlayLocalMusicRunnable, it leaves localSwitching as
 * it is.
 */
package com.elvitor.yujia;

import com.CarvpApi.CarvpFun;
import com.elvitor.yujia.Entity.LocalMusicbean;

final class PlayLocalMusicOnceRunnable implements Runnable {
    final YujiaHolder holder;

    PlayLocalMusicOnceRunnable(YujiaHolder owner) {
        this.holder = owner;
    }

    public final void run() {
        CarvpFun.playSong("", ((LocalMusicbean) holder.activity.localMusicList.get(holder.activity.currentIndex)).getDATA(), "", "", holder.activity, true);
        holder.activity.switching = false;
        // The loading view is hidden only when it exists and local playback is not flagged.
        if (holder.activity.loadingView != null && !holder.activity.isLocalPlaying) {
            holder.activity.loadingView.setVisibility(8);
        }
    }
}
