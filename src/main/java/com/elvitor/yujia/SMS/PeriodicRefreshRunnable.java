/*
 * Self-rescheduling runnable that copies the Songefftct preference (default true) into the
 * service's effectEnabled flag every 300000 ms, that is, every five minutes.
 */
package com.elvitor.yujia.SMS;

import com.elvitor.yujia.Common.PrefsHelper;

final class PeriodicRefreshRunnable
  implements Runnable
{
  final TTSService service;

  PeriodicRefreshRunnable(TTSService paramTTSService)
  {
    this.service = paramTTSService;
  }
  
  @Override
  public final void run()
  {
    this.service.effectEnabled = PrefsHelper.getBoolean("Songefftct", this.service, true);
    this.service.delayHandler.postDelayed(this, 300000L);
  }
}
