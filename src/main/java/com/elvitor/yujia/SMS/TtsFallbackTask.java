/*
 * Timer task that, once no call is active, plays TTS_new.wav from the message box directory, then
 * cancels itself and the service's poll timer.
 */
package com.elvitor.yujia.SMS;

import java.util.TimerTask;

import com.elvitor.yujia.Common.DebugLog;

final class TtsFallbackTask
  extends TimerTask
{
  final TTSService service;

  TtsFallbackTask(TTSService paramTTSService)
  {
    this.service = paramTTSService;
  }
  
  @Override
  public final void run()
  {
    DebugLog.trace();
    if (!IncomePhoneReceiver.isCallActive)
    {
      this.service.playRawSound(TTSService.messageBoxDir + "/" + "TTS_new.wav");
      cancel();
      this.service.pollTimer.cancel();
    }
  }
}
