/*
 * Sends the programList item at currentIndex, with title and play URL, to CarvpFun.playSong.
 * Afterwards switching is cleared and a non-null overlay view is hidden if isLocalPlaying is
 * false.
 */
package com.elvitor.yujia;

import com.CarvpApi.CarvpFun;

final class PlayFromBListRunnable
        implements Runnable
{
    final YujiaHolder holder;

    PlayFromBListRunnable(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        // The following item goes along only if one exists: for 3 programs, index 1 sends item 2,
        // while index 2 sends empty strings.
        if (holder.activity.currentIndex < holder.activity.programList.size() - 1)
        {
            // Wrapping each title in String.valueOf makes a null title arrive as the text "null".
            CarvpFun.playSong((new StringBuilder(String.valueOf(holder.activity.programList.get(holder.activity.currentIndex).getTitle()))).toString(), holder.activity.programList.get(holder.activity.currentIndex).getPlayUrl(), (new StringBuilder(String.valueOf(holder.activity.programList.get(holder.activity.currentIndex + 1).getTitle()))).toString(), holder.activity.programList.get(holder.activity.currentIndex + 1).getPlayUrl(), holder.activity, true);
        } else
        {
            CarvpFun.playSong((new StringBuilder(String.valueOf(holder.activity.programList.get(holder.activity.currentIndex).getTitle()))).toString(), holder.activity.programList.get(holder.activity.currentIndex).getPlayUrl(), "", "", holder.activity, true);
        }
        holder.activity.switching = false;
        if (holder.activity.overlayView != null && !holder.activity.isLocalPlaying)
        {
            holder.activity.overlayView.setVisibility(8);
        }
    }
}
