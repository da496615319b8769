/*
 * Runnable for a delayed post that, when run, reports status 1 through its task's service.
 */
package com.elvitor.yujia.Common;

final class DelayedStatus1Runnable
    implements Runnable
{

    public final void run()
    {
        task.service.reportStatus(1);
    }

    final UpdateCheckTask task;

    DelayedStatus1Runnable(UpdateCheckTask updatechecktask)
    {
        task = updatechecktask;
    }
}
