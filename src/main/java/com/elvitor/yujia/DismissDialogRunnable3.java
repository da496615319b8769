package com.elvitor.yujia;

final class DismissDialogRunnable3
        implements Runnable
{
    final YujiaHolder holder;

    DismissDialogRunnable3(YujiaHolder yujiaholder)
    {
        holder = yujiaholder;
    }

    public final void run()
    {
        // These checks make this a no-op when the tip dialog was never made or is already closed.
        if (holder.activity.tipDialog != null && holder.activity.tipDialog.isShowing())
        {
            holder.activity.tipDialog.dismiss();
        }
    }
}
