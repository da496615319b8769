/*
 * Chooses between the onlineSongList entry at currentIndex and a fixed bundled raw resource, based
 * on whether the entry's URL contains "http". The choice is then passed to CarvpFun.playSong.
 * Either way switching is cleared and a non-null overlay view is hidden when isLocalPlaying is
 * false.
 */
package com.elvitor.yujia;

import com.CarvpApi.CarvpFun;

final class PlayHttpOrRawRunnable
        implements Runnable
{
    final YujiaHolder holder;

    PlayHttpOrRawRunnable(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        // The substring check accepts http and https alike. An entry without it, such as a plain
        // file path, falls back to the raw resource with the last argument false.
        if (holder.activity.onlineSongList.get(holder.activity.currentIndex).getUrl().contains("http"))
        {
            // The following entry is included only when it exists. For 3 songs, index 1 sends item
            // 2, and index 2 sends empty strings.
            if (holder.activity.currentIndex < holder.activity.onlineSongList.size() - 1)
            {
                CarvpFun.playSong(holder.activity.onlineSongList.get(holder.activity.currentIndex).getName(), holder.activity.onlineSongList.get(holder.activity.currentIndex).getUrl(), holder.activity.onlineSongList.get(holder.activity.currentIndex + 1).getName(), holder.activity.onlineSongList.get(holder.activity.currentIndex + 1).getUrl(), holder.activity, true);
            } else
            {
                CarvpFun.playSong(holder.activity.onlineSongList.get(holder.activity.currentIndex).getName(), holder.activity.onlineSongList.get(holder.activity.currentIndex).getUrl(), "", "", holder.activity, true);
            }
        } else
        {
            // Not a network address: play the bundled raw resource instead
            CarvpFun.playSong("", "android.resource://com.elvitor.cxmyujia/raw/cytn", "", "", holder.activity, false);
        }
        holder.activity.switching = false;
        if (holder.activity.overlayView != null && !holder.activity.isLocalPlaying)
        {
            holder.activity.overlayView.setVisibility(8);
        }
    }
}
