package com.elvitor.yujia.SMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import backend.BackendStandIn;

import com.elvitor.yujia.BaseActivity;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.Entity.TTSinfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TTSServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private int lastPhoneMessage() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (sent.get(i).getAction().equals("com.elvitor.yujia.phone.msg")) {
				return sent.get(i).getIntExtra("type", 0);
			}
		}
		return 0;
	}

	@Test
	public void remindersAreFiledWithANotificationWhileTheAppIsNotRunning() throws Exception {
		BackendStandIn.ensure();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000004");
		PrefsHelper.put("MSC_PHONENUM", BackendStandIn.newAccount("pw1234"), app);
		PrefsHelper.put("blockbook", true, app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildService(TTSService.class).create().startCommand(0, 1);
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		for (int i = 0; i < 200 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<MessagBox> rows = new MessageDatabaseHelper(app).loadRecentMessages();
		assertEquals(2, rows.size());
		assertEquals("http://service.example/tts/weather.wav,http://service.example/tts/traffic.wav", rows.get(0).get_url());
		assertEquals(4, rows.get(0).get_isread());
		assertEquals("节日问候", rows.get(1).get_tittle());
		assertEquals(8, rows.get(1).get_isread());
		Notification shown = shadowOf(nm).getNotification(TTSService.notificationId);
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals("notify", open.getStringExtra("type"));
		assertEquals(rows.get(0).get_tittle(), open.getStringExtra("title"));
	}

	private static TTSinfo reminder(String type, String name, String url) {
		TTSinfo info = new TTSinfo();
		info.set_mediaType(type);
		info.set_mediaName(name);
		info.set_mediaPath(url);
		return info;
	}

	@Test
	public void whileTheAppRunsRemindersAreDecodedJoinedAndSpokenUntilTheStopCommand() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] frames = new byte[38 * 5];
			exchange.sendResponseHeaders(200, frames.length);
			exchange.getResponseBody().write(frames);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TTSService service = Robolectric.buildService(TTSService.class).create().get();
		service.pendingMessages.add(reminder("1", "上车提醒1_a.wav", base + "/weather.spx"));
		service.pendingMessages.add(reminder("6", "上车提醒6_a.wav", base + "/traffic.spx"));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		new TTSDownloadTask(service).execute();
		for (int i = 0; i < 100 && lastPhoneMessage() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);
		assertEquals(6, lastPhoneMessage());
		String joined = service.pendingMessages.get(0).get_mediaName();
		assertTrue(joined.startsWith("上车提醒_"));
		assertEquals(44 + 2 * 5 * 160 * 2, new File(TTSService.messageBoxDir, joined).length());
		assertEquals(joined, new MessageDatabaseHelper(app).loadAllMessages().get(0).get_tittle());

		BaseActivity.sendTtsCommand(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, lastPhoneMessage());
		assertTrue(service.pendingMessages.isEmpty());
	}
}
