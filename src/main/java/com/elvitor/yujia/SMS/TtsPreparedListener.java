/*
 * When the effect player is ready, sets the shared audioActive flag that
 * TtsPlaybackPreparedListener checks, starts the effect, and sends phone code 6 and popup code 1
 * broadcasts.
 */
package com.elvitor.yujia.SMS;

import android.media.MediaPlayer;

import com.elvitor.yujia.Common.DebugLog;

final class TtsPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final TTSService service;

  TtsPreparedListener(TTSService paramTTSService)
  {
    this.service = paramTTSService;
  }
  
  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    DebugLog.trace();
    TTSService.audioActive = true;
    this.service.effectPlayer.start();
    TTSService.sendPhoneMessageBroadcast(this.service, 6);
    TTSService.sendPopupMessageBroadcast(this.service, 1);
  }
}
