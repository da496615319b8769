package com.elvitor.yujia.SMS;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.elvitor.yujia.Common.PrefsHelper;

/**
 * 通话状态：来电或通话中时 isCallActive 为 true 并广播 phone.msg type 1（暂停播放），挂断后广播 type 2
 * （恢复）并启动 IncomingPhoneService 取任务。蓝牙连上或断开时记录 bluetoothconn（"1"/"0"），TtsFetchTask
 * 据此决定播报还是存入消息盒子。
 */
public class IncomePhoneReceiver extends BroadcastReceiver {
	public static boolean isCallActive = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
			PrefsHelper.put("bluetoothconn", "1", context);
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			PrefsHelper.put("bluetoothconn", "0", context);
		} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
				if (isCallActive) {
					isCallActive = false;
					TTSService.sendPhoneMessageBroadcast(context, 2);
					context.startService(new Intent(context, IncomingPhoneService.class));
				}
			} else if (state != null && !isCallActive) {
				isCallActive = true;
				TTSService.sendPhoneMessageBroadcast(context, 1);
			}
		}
	}
}
