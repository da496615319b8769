package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.Entity.TTSDownLoadThread;

import java.io.File;
import java.util.List;

import backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxActivityTest {

	private final MessageDatabaseHelper db = new MessageDatabaseHelper(RuntimeEnvironment.getApplication());

	private void store(int type, String title, String content, String url, int isread) {
		MessagBox mb = new MessagBox();
		mb.set_type(type);
		mb.set_tittle(title);
		mb.set_content(content);
		mb.set_url(url);
		mb.set_time("" + System.currentTimeMillis());
		mb.set_isread(isread);
		db.insertMessage(mb);
	}

	private static void click(MessageBoxActivity activity, int position, boolean longClick) {
		ListView list = (ListView) activity.findViewById(R.id.messagebox_list);
		View row = list.getAdapter().getView(position, null, list).findViewById(R.id.messageboxly);
		if (longClick) {
			row.performLongClick();
		} else {
			row.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rowsListNewestFirstPlayExpandDeleteAndClear() {
		store(MessagBox.textType, "限行提醒", "明日尾号3和8限行", "", 0);
		store(MessagBox.mediaType, "留言.wav", null, "/sdcard/留言.wav", 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/留言.wav"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		MessageBoxActivity activity = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
		List<MessagBox> rows = activity.messages;
		assertEquals("留言", rows.get(0).get_tittle());
		assertTrue(Long.valueOf(PrefsHelper.getString("MessageBoxUnreadPositionTime3", activity, "0")) > 0);

		click(activity, 0, false);
		assertTrue(rows.get(0).isPlaying);
		assertEquals(0, db.countUnread() - 1);
		click(activity, 1, false);
		assertTrue(rows.get(1).isExpend);
		assertEquals(0, db.countUnread());

		click(activity, 1, true);
		confirm();
		assertEquals(1, rows.size());
		assertEquals(1, db.loadAllMessages().size());
		activity.findViewById(R.id.messagebox_fade_back).performClick();
		confirm();
		assertEquals(0, db.loadAllMessages().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.msglistISnullINfo).getVisibility());
	}

	@Test
	public void aPausedRowThatIsDeletedDoesNotResumeOnTheRowTakingItsPlace() {
		store(MessagBox.mediaType, "后到.wav", null, "/sdcard/后到.wav", 0);
		store(MessagBox.mediaType, "先听.wav", null, "/sdcard/先听.wav", 0);
		for (String url : new String[] { "/sdcard/后到.wav", "/sdcard/先听.wav" }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
		}
		MessageBoxActivity activity = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
		click(activity, 0, false);
		click(activity, 0, false);
		click(activity, 0, true);
		confirm();
		assertEquals("后到", activity.messages.get(0).get_tittle());
		click(activity, 0, false);
		assertTrue(activity.messages.get(0).isPlaying);
		assertEquals(0, db.countUnread());
	}

	/** The voice row with the given segment URLs, downloaded, decoded and joined: the joined file. */
	private File downloaded(String urls) throws Exception {
		BackendStandIn.ensure();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(TTSDownLoadThread.mesg_dir).mkdirs();
		String joined = TTSDownLoadThread.mesg_dir + "/上车提醒_1.wav";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(joined), new ShadowMediaPlayer.MediaInfo(5000, 0));
		store(MessagBox.mediaType, "上车提醒_1.wav", null, urls, 4);
		Intent open = new Intent().putExtra("type", "notify").putExtra("title", "上车提醒_1");
		MessageBoxActivity activity = Robolectric.buildActivity(MessageBoxActivity.class, open).setup().get();
		MessagBox row = activity.messages.get(0);
		for (int i = 0; i < 100 && !row.isPlaying; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(row.isPlaying);
		assertFalse(row.isDownLoading);
		assertEquals(joined, db.loadAllMessages().get(0).get_url());
		return new File(joined);
	}

	@Test
	public void pendingVoiceRowIsDownloadedDecodedJoinedAndPlayed() throws Exception {
		// the stand-in's two 0.5 s clips, decoded at 16 kHz
		assertEquals(44 + 2 * 16000 / 2 * 2, downloaded("http://service.example/tts/weather.wav,http://service.example/tts/traffic.wav").length());
	}

	@Test
	public void aVoiceRowOfThreeSegmentsKeepsAllThree() throws Exception {
		String three = "http://service.example/tts/weather.wav,http://service.example/tts/traffic.wav,http://service.example/tts/weather.wav";
		assertEquals(44 + 3 * 16000 / 2 * 2, downloaded(three).length());
	}
}
