/*
 * Timer task that plays call audio for its stored phone number once no call is active, then
 * cancels the service's whole timer.
 */
package com.elvitor.yujia.SMS;

import java.util.TimerTask;

import com.elvitor.yujia.Common.DebugLog;

final class CallTimeoutTask
  extends TimerTask
{
  final SMSCallService service;
  private final String phoneNumber;

  CallTimeoutTask(SMSCallService paramSMSCallService, String paramString)
  {
    this.service = paramSMSCallService;
    this.phoneNumber = paramString;
  }
  
  @Override
  public final void run()
  {
    DebugLog.trace();
    // During an active call this run does nothing and the timer is left running.
    if (!IncomePhoneReceiver.isCallActive)
    {
      this.service.playCallAudio(this.phoneNumber);
      this.service.timer.cancel();
    }
  }
}
