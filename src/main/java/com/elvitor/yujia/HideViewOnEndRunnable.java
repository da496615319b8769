/*
 * Sets the activity's overlay view to GONE when run, skipped while either userPaused or
 * isLocalPlaying is true.
 */
package com.elvitor.yujia;

final class HideViewOnEndRunnable
        implements Runnable
{
    final YujiaHolder holder;

    HideViewOnEndRunnable(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        if (!holder.activity.userPaused && !holder.activity.isLocalPlaying)
        {
            holder.activity.overlayView.setVisibility(8);
        }
    }
}
