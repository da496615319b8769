package com.elvitor.yujia.SMS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** BaseActivity.sendTtsCommand 发出的 tts.msg，type 1 停止播报 */
final class TtsStopReceiver extends BroadcastReceiver {
	final TTSService service;

	TtsStopReceiver(TTSService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getIntExtra("type", 0) == 1) {
			service.stopAudio();
		}
	}
}
