/*
 * When the TTS player is ready, starts it only if the shared audioActive flag is set, and marks
 * the queue head's message record as read by its title.
 */
package com.elvitor.yujia.SMS;

import android.media.MediaPlayer;

import com.elvitor.yujia.Common.DebugLog;

final class TtsPlaybackPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final TTSService service;

  TtsPlaybackPreparedListener(TTSService paramTTSService)
  {
    this.service = paramTTSService;
  }
  
  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    if (TTSService.audioActive)
    {
      DebugLog.trace();
      this.service.ttsPlayer.start();
      this.service.dataHelper.markReadByTitle(this.service.pendingMessages.get(0).get_mediaName());
    }
  }
}
