package com.elvitor.yujia.SMS;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.melravel.encode.SpeexActivity;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.StringUtils;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;
import com.elvitor.yujia.ElvitorLogo;
import com.elvitor.yujia.Entity.TTSDownLoadThread;
import com.elvitor.yujia.Entity.TTSinfo;
import com.elvitor.yujia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 功能：插播提醒服务。每次启动向服务器取提醒（TtsFetchTask）；应用在前台时下载、解码并播放，
 * 否则存入消息盒子并通知。收到 com.elvitor.yujia.tts.msg（type 1）时停止播放。
 */
public class TTSService extends Service {
	public static final String messageBoxDir = TTSDownLoadThread.mesg_dir;
	public static final int notificationId = 0x7755;
	public static boolean audioActive = false;

	public List<TTSinfo> pendingMessages = new ArrayList<TTSinfo>();
	public MessageDatabaseHelper dataHelper;
	TTSDownloadTask uploadTask;
	MediaPlayer ttsPlayer;
	MediaPlayer effectPlayer;
	boolean effectEnabled = true;
	Handler delayHandler;
	Timer pollTimer;
	private final BroadcastReceiver stopReceiver = new TtsStopReceiver(this);

	public static String downloadFile(String url, String path) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			if (conn.getResponseCode() != 200) {
				return "Fault";
			}
			copy(conn.getInputStream(), path);
			return "Successful";
		} catch (IOException e) {
			DebugLog.log("yujia", "下载失败：" + e.toString());
			return "Fault";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void copy(InputStream in, String path) throws IOException {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				byte[] buf = new byte[1024];
				int size;
				while ((size = in.read(buf)) != -1) {
					out.write(buf, 0, size);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static byte[] readFileBytes(String path) {
		return SpeexActivity.getBytesFromFile(path);
	}

	public static String getExtension(String name) {
		return StringUtils.getExtension(name);
	}

	public static String stripExtension(String name) {
		return StringUtils.stripExtension(name);
	}

	public static void sendPhoneMessageBroadcast(Context context, int type) {
		Intent intent = new Intent("com.elvitor.yujia.phone.msg");
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}

	public static void sendPopupMessageBroadcast(Context context, int type) {
		Intent intent = new Intent("com.elvitor.yujia.popuwindow.msg");
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new File(messageBoxDir).mkdirs();
		File effect = new File(messageBoxDir, "TTS_new.wav");
		if (!effect.exists()) {
			try {
				copy(getResources().openRawResource(R.raw.tts_new), effect.getPath());
			} catch (IOException e) {
				DebugLog.log("yujia", "提示音复制失败：" + e.toString());
			}
		}
		dataHelper = new MessageDatabaseHelper(this);
		delayHandler = new Handler();
		delayHandler.post(new PeriodicRefreshRunnable(this));
		registerReceiver(stopReceiver, new IntentFilter("com.elvitor.yujia.tts.msg"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		TtsFetchTask task = new TtsFetchTask();
		task.service = this;
		task.execute();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(stopReceiver);
		delayHandler.removeCallbacksAndMessages(null);
		stopAudio();
	}

	/** 删除消息盒子目录中数据库不再引用的音频文件 */
	final void deleteStaleFiles() {
		File[] files = new File(messageBoxDir).listFiles();
		if (files == null) {
			return;
		}
		StringBuilder urls = new StringBuilder();
		for (com.elvitor.yujia.Entity.MessagBox mb : dataHelper.loadAllMessages()) {
			urls.append(mb.get_url()).append(',');
		}
		for (File file : files) {
			if (!file.getName().equals("TTS_new.wav") && urls.indexOf(file.getAbsolutePath()) < 0) {
				file.delete();
			}
		}
	}

	/** 提醒存入消息盒子后的通知，点击打开消息盒子中的这一条 */
	final void showNotification(String shownTitle, String storedTitle) {
		Intent intent = new Intent("elvitor.devdiv.intent.action.yujia");
		intent.setClass(this, ElvitorLogo.class);
		intent.putExtra("type", "notify");
		intent.putExtra("title", stripExtension(storedTitle));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(this, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.msg_speaker)
				.setContentTitle("新的语音提醒")
				.setContentText(shownTitle)
				.setContentIntent(pending)
				.setAutoCancel(true)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
	}

	/** 播放下载好的队列：通话中等待，否则先放提示音 */
	final void playPendingAudio() {
		if (IncomePhoneReceiver.isCallActive) {
			if (pollTimer != null) {
				pollTimer.cancel();
			}
			pollTimer = new Timer();
			pollTimer.schedule(new TtsFallbackTask(this), 100, 100);
		} else {
			playRawSound(messageBoxDir + "/" + "TTS_new.wav");
		}
	}

	/** 提示音（设置项 Songefftct）放完后播放队列；关闭提示音时直接播放 */
	final void playRawSound(String path) {
		if (!effectEnabled || !new File(path).exists()) {
			audioActive = true;
			sendPhoneMessageBroadcast(this, 6);
			sendPopupMessageBroadcast(this, 1);
			playAudioFile("");
			return;
		}
		releasePlayer(effectPlayer);
		effectPlayer = new MediaPlayer();
		effectPlayer.setOnPreparedListener(new TtsPreparedListener(this));
		effectPlayer.setOnCompletionListener(new TtsCompletionListener(this, ""));
		try {
			effectPlayer.setDataSource(path);
			effectPlayer.prepare();
		} catch (IOException e) {
			DebugLog.log("yujia", "提示音播放失败：" + e.toString());
			audioActive = true;
			sendPhoneMessageBroadcast(this, 6);
			sendPopupMessageBroadcast(this, 1);
			playAudioFile("");
		}
	}

	/** 播放队首的语音，放完由 TtsQueueCompletionListener 接着放下一条 */
	final void playAudioFile(String unused) {
		if (!audioActive || pendingMessages.isEmpty()) {
			return;
		}
		releasePlayer(ttsPlayer);
		ttsPlayer = new MediaPlayer();
		ttsPlayer.setOnPreparedListener(new TtsPlaybackPreparedListener(this));
		ttsPlayer.setOnCompletionListener(new TtsQueueCompletionListener(this));
		try {
			ttsPlayer.setDataSource(messageBoxDir + "/" + pendingMessages.get(0).get_mediaName());
			ttsPlayer.prepare();
		} catch (IOException e) {
			DebugLog.log("yujia", "语音播放失败：" + e.toString());
			new TtsQueueCompletionListener(this).onCompletion(ttsPlayer);
		}
	}

	/** 停止播报（tts.msg type 1） */
	final void stopAudio() {
		if (audioActive) {
			audioActive = false;
			pendingMessages.clear();
			sendPhoneMessageBroadcast(this, 7);
			sendPopupMessageBroadcast(this, 2);
		}
		if (pollTimer != null) {
			pollTimer.cancel();
		}
		releasePlayer(effectPlayer);
		releasePlayer(ttsPlayer);
		effectPlayer = null;
		ttsPlayer = null;
	}

	private static void releasePlayer(MediaPlayer player) {
		if (player != null) {
			player.reset();
			player.release();
		}
	}
}
