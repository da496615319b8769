package com.elvitor.yujia.SMS;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;
import com.elvitor.yujia.ElvitorLogo;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送接收：自定义消息存为文字消息（type 2）并发通知；推送通知也存入消息盒子；点击通知经
 * ElvitorLogo 打开消息盒子中的这一条。pendingTitles 记录通知 id（十进制）到标题，消息盒子打开时据此清除通知。
 */
public class JPushReceiver extends BroadcastReceiver {
	public static Map<String, String> pendingTitles = new HashMap<String, String>();
	private static int nextNotificationId = 1000;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		String action = intent.getAction();
		DebugLog.log("yujia", "收到推送：" + action);
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			if (title == null || title.equals("")) {
				title = message;
			}
			saveMessage(context, title, message);
			int id = nextNotificationId++;
			pendingTitles.put(String.valueOf(id), title);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(R.drawable.msg_txt)
					.setContentTitle(title)
					.setContentText(message)
					.setContentIntent(PendingIntent.getActivity(context, id, openIntent(context, title),
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
					.setAutoCancel(true)
					.build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			saveMessage(context, title, bundle.getString(JPushInterface.EXTRA_ALERT));
			pendingTitles.put(String.valueOf(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)), title);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
			context.startActivity(openIntent(context, bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)));
		} else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
			DebugLog.log("yujia", "推送注册：" + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		}
	}

	private static void saveMessage(Context context, String title, String content) {
		MessagBox mb = new MessagBox();
		mb.set_type(MessagBox.textType);
		mb.set_tittle(title);
		mb.set_content(content);
		mb.set_url("");
		mb.set_time(System.currentTimeMillis() + "");
		mb.set_isread(0);
		new MessageDatabaseHelper(context).insertMessage(mb);
	}

	/** ElvitorLogo 只在这个 action 下转交 type/title */
	private static Intent openIntent(Context context, String title) {
		Intent intent = new Intent("elvitor.devdiv.intent.action.yujia");
		intent.setClass(context, ElvitorLogo.class);
		intent.putExtra("type", "notify");
		intent.putExtra("title", title);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
