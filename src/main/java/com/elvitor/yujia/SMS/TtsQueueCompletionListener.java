/*
 * After each playback completes, drops the finished head of pendingMessages and plays the next
 * entry. Once the queue is empty or null, it sends phone code 7 and popup code 2 broadcasts.
 */
package com.elvitor.yujia.SMS;

import android.media.MediaPlayer;

import com.elvitor.yujia.Common.DebugLog;

final class TtsQueueCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final TTSService service;

  TtsQueueCompletionListener(TTSService paramTTSService)
  {
    this.service = paramTTSService;
  }
  
  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    DebugLog.trace();
    if ((this.service.pendingMessages != null) && (this.service.pendingMessages.size() > 0))
    {
      // The head is the item that just played, so removing it advances the queue; e.g. two entries
      // leave one, which plays next.
      this.service.pendingMessages.remove(0);
      if (this.service.pendingMessages.size() > 0) {
        this.service.playAudioFile("");
      }
      else
      {
        TTSService.sendPhoneMessageBroadcast(this.service, 7);
        TTSService.sendPopupMessageBroadcast(this.service, 2);
      }
    }
    else
    {
      TTSService.sendPhoneMessageBroadcast(this.service, 7);
      TTSService.sendPopupMessageBroadcast(this.service, 2);
    }
  }
}
