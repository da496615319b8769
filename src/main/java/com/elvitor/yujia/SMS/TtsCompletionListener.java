/*
 * When its player finishes, asks the service to play the audio file for the stored content, then
 * saves a record with empty fields.
 */
package com.elvitor.yujia.SMS;

import android.media.MediaPlayer;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

final class TtsCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final TTSService service;
  private final String content;

  TtsCompletionListener(TTSService paramTTSService, String paramString)
  {
    this.service = paramTTSService;
    this.content = paramString;
  }
  
  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    DebugLog.trace();
    this.service.playAudioFile(this.content);
    AppUtils.saveRecord(this.service, "", "");
  }
}
