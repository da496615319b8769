package com.elvitor.yujia.SMS;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

/** 通话结束后向服务器取任务（MissionIdTask），按短信任务同样分派 */
public class IncomingPhoneService extends Service {
	Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new MissionIdTask(this).execute();
		return START_NOT_STICKY;
	}

	final String getStringById(int id) {
		return getResources().getString(id);
	}

	/** 内置导航到 "经度,纬度"，同短信导航 */
	final void startNavigation(String poi) {
		SMSReceiver receiver = new SMSReceiver();
		receiver.context = this;
		receiver.launchVoiceNavigation(poi);
	}

	/** 回拨：当前通话结束后由 SMSCallService 拨号 */
	final void scheduleCall(String phone) {
		Intent intent = new Intent(this, SMSCallService.class);
		Bundle bundle = new Bundle();
		bundle.putString("SMSphone", phone);
		intent.putExtras(bundle);
		startService(intent);
	}
}
