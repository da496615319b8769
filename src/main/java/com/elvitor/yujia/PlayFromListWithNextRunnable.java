/*
 * Sends the songList entry at currentIndex to CarvpFun.playSong, then clears switching and hides a
 * non-null overlay view when isLocalPlaying is not set.
 */
package com.elvitor.yujia;

import com.CarvpApi.CarvpFun;

final class PlayFromListWithNextRunnable
        implements Runnable
{
    final YujiaHolder holder;

    PlayFromListWithNextRunnable(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        // The upcoming entry is passed only when one exists: with 4 songs, index 2 sends item 3,
        // while index 3 passes empty name and URL.
        if (holder.activity.currentIndex < holder.activity.songList.size() - 1)
        {
            CarvpFun.playSong(holder.activity.songList.get(holder.activity.currentIndex).getName(), holder.activity.songList.get(holder.activity.currentIndex).getUrl(), holder.activity.songList.get(holder.activity.currentIndex + 1).getName(), holder.activity.songList.get(holder.activity.currentIndex + 1).getUrl(), holder.activity, true);
        } else
        {
            CarvpFun.playSong(holder.activity.songList.get(holder.activity.currentIndex).getName(), holder.activity.songList.get(holder.activity.currentIndex).getUrl(), "", "", holder.activity, true);
        }
        holder.activity.switching = false;
        if (holder.activity.overlayView != null && !holder.activity.isLocalPlaying)
        {
            holder.activity.overlayView.setVisibility(8);
        }
    }
}
