/*
 * Starts the service's media player once it finishes preparing, so playback begins only after the
 * source is loaded.
 */
package com.elvitor.yujia.SMS;

import android.media.MediaPlayer;

final class CallPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final SMSCallService service;

  CallPreparedListener(SMSCallService paramSMSCallService)
  {
    this.service = paramSMSCallService;
  }
  
  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    this.service.mediaPlayer.start();
  }
}
