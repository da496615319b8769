/*
 * Starts the online song at currentIndex through CarvpFun.playSong and, when there is a following
 * song, passes that song's id and URL too. Afterwards it clears switching and hides the loading
 * view unless local playback is flagged.
 */
package com.elvitor.yujia;

import com.CarvpApi.CarvpFun;

final class PlaybackAdvancer implements Runnable {
    final YujiaHolder holder;

    PlaybackAdvancer(YujiaHolder owner) {
        this.holder = owner;
    }

    public final void run() {
        // A next song exists only while currentIndex is below size - 1. With 5 songs, indexes 0 to
        // 3 send the next entry, and index 4 sends empty strings.
        if (holder.activity.currentIndex < holder.activity.songList.size() - 1) {
            // Ids are passed as strings built with String.valueOf.
            CarvpFun.playSong(new StringBuilder(String.valueOf(holder.activity.songList.get(holder.activity.currentIndex).getId())).toString(), holder.activity.songList.get(holder.activity.currentIndex).getUrl(), new StringBuilder(String.valueOf(holder.activity.songList.get(holder.activity.currentIndex + 1).getId())).toString(), holder.activity.songList.get(holder.activity.currentIndex + 1).getUrl(), holder.activity, true);
        } else {
            CarvpFun.playSong(new StringBuilder(String.valueOf(holder.activity.songList.get(holder.activity.currentIndex).getId())).toString(), holder.activity.songList.get(holder.activity.currentIndex).getUrl(), "", "", holder.activity, true);
        }
        holder.activity.switching = false;
        if (holder.activity.loadingView != null && !holder.activity.isLocalPlaying) {
            holder.activity.loadingView.setVisibility(8);
        }
    }
}
