/*
 * When run, hides the activity's overlay view (GONE) unless userPaused is true; this runnable
 * ignores isLocalPlaying.
 */
package com.elvitor.yujia;

final class HideViewIfNotPreparedRunnable
        implements Runnable
{
    final YujiaHolder holder;

    HideViewIfNotPreparedRunnable(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        if (!holder.activity.userPaused)
        {
            holder.activity.overlayView.setVisibility(8);
        }
    }
}
