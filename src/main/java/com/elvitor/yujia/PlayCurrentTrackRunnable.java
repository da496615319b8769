/*
 * Plays the local track at currentIndex through CarvpFun.playSong, clears both switching flags,
 * and hides the overlay unless isLocalPlaying is set.
 */
package com.elvitor.yujia;

import com.CarvpApi.CarvpFun;
import com.elvitor.yujia.Entity.LocalMusicbean;

final class PlayCurrentTrackRunnable
        implements Runnable
{
    final YujiaHolder holder;

    PlayCurrentTrackRunnable(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        // currentIndex must be a valid index into localMusicList. The name and next-track
        // arguments are passed as empty strings.
        CarvpFun.playSong("", ((LocalMusicbean)holder.activity.localMusicList.get(holder.activity.currentIndex)).getDATA(), "", "", holder.activity, true);
        holder.activity.localSwitching = false;
        holder.activity.switching = false;
        if (holder.activity.overlayView != null && !holder.activity.isLocalPlaying)
        {
            holder.activity.overlayView.setVisibility(8);
        }
    }
}
