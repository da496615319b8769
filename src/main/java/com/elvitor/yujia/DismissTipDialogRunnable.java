/*
 * When posted, dismisses the activity's tip dialog, and does nothing if the dialog is null or
 * already hidden.
 */
package com.elvitor.yujia;

final class DismissTipDialogRunnable
        implements Runnable
{
    final YujiaHolder holder;

    DismissTipDialogRunnable(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        if (holder.activity.tipDialog != null && holder.activity.tipDialog.isShowing())
        {
            holder.activity.tipDialog.dismiss();
        }
    }
}
