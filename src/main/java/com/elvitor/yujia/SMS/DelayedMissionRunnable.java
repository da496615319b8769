/*
 * Delayed runnable that asks the owning task's service to schedule a call, using the third element
 * of the split mission parts.
 */
package com.elvitor.yujia.SMS;

final class DelayedMissionRunnable
  implements Runnable
{
  final MissionIdTask task;
  private final String[] parts;

  DelayedMissionRunnable(MissionIdTask missionIdTask, String[] paramArrayOfString)
  {
    this.task = missionIdTask;
    this.parts = paramArrayOfString;
  }
  
  @Override
  public final void run()
  {
    this.task.service.scheduleCall(this.parts[2]);
  }
}
