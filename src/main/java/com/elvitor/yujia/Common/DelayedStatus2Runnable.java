/*
 * Runnable for a delayed post that, when run, reports status 2 through its task's service.
 */
package com.elvitor.yujia.Common;

final class DelayedStatus2Runnable
    implements Runnable
{

    public final void run()
    {
        task.service.reportStatus(2);
    }

    final UpdateCheckTask task;

    DelayedStatus2Runnable(UpdateCheckTask updatechecktask)
    {
        task = updatechecktask;
    }
}
