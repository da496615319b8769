package com.elvitor.yujia.SMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.service.ProbeResult;
import com.elvitor.yujia.BaseActivity;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.Entity.TTSinfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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

	@Before
	public void device() throws Exception {
		BackendStandIn.ensure();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000004");
	}

	/** The service, for a number that asks every reminder type (weather, traffic, greeting). */
	private ServiceController<TTSService> service(String phone) {
		PrefsHelper.put("MSC_PHONENUM", phone, app);
		PrefsHelper.put("blockbook", true, app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildService(TTSService.class).create();
	}

	@Test
	public void remindersAreFiledWithANotificationWhileTheAppIsNotRunning() throws Exception {
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		// a number the stand-in doesn't know gets none: nothing is filed or notified
		ServiceController<TTSService> tts = service(BackendStandIn.newPhone());
		ProbeResult.getInstance().setData(null);
		tts.startCommand(0, 1);
		for (int i = 0; i < 200 && ProbeResult.getInstance().getData() == null; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

		PrefsHelper.put("MSC_PHONENUM", BackendStandIn.newAccount("pw1234"), app);
		tts.startCommand(0, 2);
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

	@Test
	public void whileTheAppRunsRemindersAreDecodedJoinedAndSpokenUntilTheStopCommand() throws Exception {
		PrefsHelper.put("isAppRun", "1", app);
		PrefsHelper.put("bluetoothconn", "1", app);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		TTSService service = service(BackendStandIn.newAccount("pw1234")).startCommand(0, 1).get();
		for (int i = 0; i < 200 && lastPhoneMessage() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(6, lastPhoneMessage());
		assertEquals(new File("stubs/backend/files/tts/greeting.mp3").length(), new File(TTSService.messageBoxDir, "节日问候.mp3").length());
		String joined = service.pendingMessages.get(1).get_mediaName();
		assertTrue(joined.startsWith("上车提醒_"));
		// the stand-in's two 0.5 s clips, decoded at 16 kHz
		assertEquals(44 + 2 * 16000 / 2 * 2, new File(TTSService.messageBoxDir, joined).length());
		assertEquals(joined, new MessageDatabaseHelper(app).loadAllMessages().get(0).get_tittle());

		BaseActivity.sendTtsCommand(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, lastPhoneMessage());
		assertTrue(service.pendingMessages.isEmpty());
	}

	@Test
	public void anEffectSoundThatFailsToOpenStillSpeaksTheQueue() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		TTSService service = service(BackendStandIn.newPhone()).get();
		File effect = new File(TTSService.messageBoxDir, "TTS_new.wav");
		ShadowMediaPlayer.addException(DataSource.toDataSource(effect.getPath()), new IOException("unreadable"));
		TTSService.audioActive = false;
		TTSinfo reminder = new TTSinfo();
		reminder.set_mediaName("节日问候.mp3");
		service.pendingMessages.add(reminder);
		service.playRawSound(effect.getPath());
		assertEquals(6, lastPhoneMessage());
		assertTrue(service.ttsPlayer != null);
		service.stopAudio();
	}

	@Test
	public void twoRemindersDuringACallPlayTheEffectOnceWhenItEnds() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		TTSService service = service(BackendStandIn.newPhone()).get();
		IncomePhoneReceiver.isCallActive = true;
		service.playPendingAudio();
		service.playPendingAudio();
		IncomePhoneReceiver.isCallActive = false;
		Thread.sleep(500);
		MediaPlayer effect = service.effectPlayer;
		Thread.sleep(500);
		assertTrue(effect != null && effect == service.effectPlayer);
		service.stopAudio();
	}
}
