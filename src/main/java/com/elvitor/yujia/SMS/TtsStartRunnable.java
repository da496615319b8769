/*
 * Runnable that tells the service to play its pending audio when run.
 */
package com.elvitor.yujia.SMS;

final class TtsStartRunnable
  implements Runnable
{
  final TTSService service;

  TtsStartRunnable(TTSService paramTTSService)
  {
    this.service = paramTTSService;
  }
  
  @Override
  public final void run()
  {
    this.service.playPendingAudio();
  }
}
