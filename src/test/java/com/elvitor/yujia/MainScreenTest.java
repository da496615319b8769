package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.CarvpApi.CarvpFun;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Common.UpdateService;
import com.elvitor.yujia.Entity.LocalMusicbean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs: mission lists from the stand-in, gestures, calls, menu, guide, update. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The main screen's instance is static: a screen left open must not reach the next test, nor
	 * may a list it still loads, whose result would otherwise arrive in the next test's setup.
	 */
	@After
	public void closeMainScreen() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 100 && pool.getActiveCount() > 0; i++) {
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
		YujiaActivity.clearInstance();
	}

	@Before
	public void setUp() throws Exception {
		StartTest.device();
		PrefsHelper.putInt("isFirstIndex", 2, app);
		PrefsHelper.putInt("isMediaFirstIndex", 1, app);
	}

	private static YujiaActivity main(Intent intent) {
		return Robolectric.buildActivity(YujiaActivity.class, intent).setup().get();
	}

	/** The main screen launched by a mission (SMSReceiver's and MissionIdTask's intent), its list loaded. */
	private YujiaActivity mission(int mode, String missionId) throws Exception {
		String type = app.getString(mode);
		YujiaActivity a = main(new Intent("elvitor.devdiv.intent.action.yujia").putExtra("type", type).putExtra("msgContent", missionId));
		StartTest.waitFor(() -> a.altSource.equals(type));
		return a;
	}

	private static MotionEvent at(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	private static void fling(YujiaActivity a, float dx) {
		a.gestureListener.onFling(at(MotionEvent.ACTION_DOWN, 500, 300), at(MotionEvent.ACTION_UP, 500 + dx, 300), 0, 0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static String shown(YujiaActivity a) {
		return (a.usingPanelA ? a.titleViewB : a.titleViewA).getText().toString();
	}

	@Test
	public void missionLaunchPlaysTheMissionsSongs() throws Exception {
		YujiaActivity a = mission(R.string.music_id, "M3001");
		assertEquals(2, a.songList.size());
		assertEquals("大海", shown(a));
		assertEquals("1", PrefsHelper.getString("isAppRun", app));
	}

	@Test
	public void flingsStepThroughTheSongsAndWrapAround() throws Exception {
		YujiaActivity a = mission(R.string.music_id, "M3001");
		fling(a, -300);
		assertEquals(1, a.currentIndex);
		assertEquals("从前", shown(a));
		assertFalse(a.switching);
		fling(a, -300);
		assertEquals(0, a.currentIndex);
		assertEquals("大海", shown(a));
		fling(a, 300);
		assertEquals("当前已是第一首歌曲", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flingsStepThroughTheNews() throws Exception {
		YujiaActivity a = mission(R.string.phonereport_id, "M2001");
		assertEquals("城区限行调整", shown(a));
		fling(a, -300);
		assertEquals("降温提醒", shown(a));
		fling(a, 300);
		assertEquals("城区限行调整", shown(a));
	}

	@Test
	public void aBackwardFlingInTheFavouritesPlaysTheChosenOne() throws Exception {
		YujiaActivity a = mission(R.string.favoriteMedia_id, "M1001");
		fling(a, -300);
		assertEquals("远行", shown(a));
		fling(a, 300);
		assertEquals("晨曲", shown(a));
		assertFalse(a.switching);
	}

	@Test
	public void flingsReachTheLastListenedItemThenReloadTheList() throws Exception {
		YujiaActivity a = mission(R.string.listenMedia_id, "M1002");
		MusicLoadTask first = a.musicLoadTask;
		fling(a, -300);
		assertEquals("评书", shown(a));
		assertSame(first, a.musicLoadTask);
		fling(a, -300);
		assertNotSame(first, a.musicLoadTask);
	}

	@Test
	public void aVerticalDragSetsTheVolume() throws Exception {
		YujiaActivity a = mission(R.string.music_id, "M3001");
		AudioManager audio = app.getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		a.lastRawY = a.screenHeight;
		a.gestureListener.onScroll(at(MotionEvent.ACTION_DOWN, 500, a.screenHeight), at(MotionEvent.ACTION_MOVE, 500, a.screenHeight / 2f), 0, a.screenHeight / 2f);
		assertEquals(a.maxVolume / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(a.volumePopup.isShowing());
	}

	@Test
	public void theChosenDoubleTapPlaysLocalMusicFromWhereItStopped() throws Exception {
		IndividuationActivity centre = Robolectric.buildActivity(IndividuationActivity.class).setup().get();
		View localRow = centre.findViewById(R.id.linerlocamuisc);
		assertEquals(View.GONE, localRow.getVisibility());
		centre.findViewById(R.id.firstdouble).performClick();
		assertEquals(View.VISIBLE, localRow.getVisibility());
		YujiaActivity a = main(new Intent());
		for (String title : new String[] { "本地歌", "第二首" }) {
			LocalMusicbean song = new LocalMusicbean();
			song.setTITLE(title);
			song.setARTIST("<unknown>");
			song.setDATA("/sdcard/music/" + title + ".mp3");
			a.localMusicList.add(song);
		}
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("local", a.altSource);
		assertEquals("本地歌", shown(a));
		fling(a, -300);
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("", a.altSource);
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("第二首", shown(a));
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		centre.findViewById(R.id.firstdouble).performClick();
		assertEquals(View.GONE, localRow.getVisibility());
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals(a.getString(R.string.listenMedia_id), a.taskParam);
	}

	@Test
	public void aLocalDoubleTapCopesWithNoSongsAndWithAStoredPlacePastTheList() {
		PrefsHelper.put("AlterMusic", "1", app);
		PrefsHelper.setInt("songsindex", 5, app);
		YujiaActivity a = main(new Intent());
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("没有获取到本地音乐列表，先去扫描一下吧。", ShadowToast.getTextOfLatestToast());
		fling(a, -300);
		assertEquals("", a.altSource);
		LocalMusicbean song = new LocalMusicbean();
		song.setTITLE("本地歌");
		song.setARTIST("<unknown>");
		song.setDATA("/sdcard/music/本地歌.mp3");
		a.localMusicList.add(song);
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("本地歌", shown(a));
	}

	/** The stand-in's two songs of mission M3001 as the player finds them: one second, then a minute. */
	private static void playableSongs() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://service.example/song/301.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://service.example/song/302.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void aTapPausesAndResumesThePlayer() throws Exception {
		playableSongs();
		YujiaActivity a = mission(R.string.music_id, "M3001");
		assertEquals(CarvpFun.STATE_PLAYING, CarvpFun.getPlayState());
		a.gestureListener.onSingleTapConfirmed(at(MotionEvent.ACTION_UP, 10, 10));
		assertEquals(CarvpFun.STATE_PAUSED, CarvpFun.getPlayState());
		assertTrue(a.userPaused);
		a.gestureListener.onSingleTapConfirmed(at(MotionEvent.ACTION_UP, 10, 10));
		assertEquals(CarvpFun.STATE_PLAYING, CarvpFun.getPlayState());
		assertFalse(a.userPaused);
	}

	@Test
	public void aDoubleTapFromIdleStartsTheMembersListenedList() throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://service.example/media/211.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		YujiaActivity a = main(new Intent());
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		StartTest.waitFor(() -> a.altSource.equals(app.getString(R.string.listenMedia_id)));
		assertEquals("早间新闻", shown(a));
	}

	@Test
	public void aDoubleTapStopsTheServerMusic() throws Exception {
		playableSongs();
		YujiaActivity a = mission(R.string.music_id, "M3001");
		a.gestureListener.onDoubleTap(at(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("", a.altSource);
		assertEquals(CarvpFun.STATE_PAUSED, CarvpFun.getPlayState());
	}

	@Test
	public void theEndOfASongPlaysTheNextAndAFailedOneIsShown() throws Exception {
		playableSongs();
		YujiaActivity a = mission(R.string.music_id, "M3001");
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(1, a.currentIndex);
		assertEquals("从前", shown(a));
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://service.example/song/301.mp3"), new IOException("Prepare failed."));
		fling(a, -300);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, a.controlLayer.getVisibility());
		assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCallBlocksPlayback() throws Exception {
		YujiaActivity a = mission(R.string.music_id, "M3001");
		a.callListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "10086");
		a.gestureListener.onSingleTapConfirmed(at(MotionEvent.ACTION_UP, 10, 10));
		assertTrue(a.progressDialog.isShowing());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(a.progressDialog.isShowing());
	}

	@Test
	public void longPressCallsTheSpecialNumber() {
		YujiaActivity a = main(new Intent());
		a.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 10, 10));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + app.getString(R.string.ivr_default_telphone), call.getDataString());
	}

	@Test
	public void thePathMenuOpensItsFourScreens() {
		YujiaActivity a = main(new Intent());
		ViewGroup menu = (ViewGroup) a.findViewById(R.id.main_path_menu);
		Class<?>[] screens = { FavoritenMain.class, SelfInfoActivity.class, IndividuationActivity.class, ElvitorActivity.class };
		for (int i = 0; i < 4; i++) {
			menu.getChildAt(0).performClick();
			menu.getChildAt(i + 1).performClick();
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theFirstRunGuideSteps() {
		PrefsHelper.putInt("isFirstIndex", 0, app);
		PrefsHelper.putInt("isMediaFirstIndex", 0, app);
		org.robolectric.android.controller.ActivityController<YujiaActivity> c = Robolectric.buildActivity(YujiaActivity.class).setup();
		YujiaActivity a = c.get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(ContactMatchFirst.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		c.pause().resume();
		assertEquals(View.VISIBLE, a.guideView.getVisibility());
		a.guideView.performClick();
		assertEquals(1, PrefsHelper.getInt("isFirstIndex", app, 0));
		a.guideView.performClick();
		assertEquals(2, PrefsHelper.getInt("isFirstIndex", app, 0));
		assertEquals(View.VISIBLE, a.guideView.getVisibility());
		a.guideView.performClick();
		assertEquals(1, PrefsHelper.getInt("isMediaFirstIndex", app, 0));
		assertEquals(View.GONE, a.guideView.getVisibility());
	}

	@Test
	public void anOfferedUpdateDownloadsOrExitsWhenForced() throws Exception {
		UpdateService.status = 2;
		AppUtils.updateUrl = "http://member.nordvale.example/dload/yujia.apk";
		YujiaActivity a = main(new Intent());
		assertTrue(YujiaActivity.alertDialog.isShowing());
		YujiaActivity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the stand-in's package downloads and the installer opens
		StartTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null
				&& "application/vnd.android.package-archive".equals(shadowOf(a).getNextStartedActivity().getType()));
		UpdateService.status = 1;
		YujiaActivity b = main(new Intent());
		YujiaActivity.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(b.isFinishing());
	}

	@Test
	public void aNotifyLaunchOpensTheMessageBoxOverTheMainScreen() {
		YujiaActivity a = main(new Intent());
		ElvitorLogo logo = Robolectric.buildActivity(ElvitorLogo.class, new Intent().putExtra("type", "notify")).setup().get();
		assertEquals(MessageBoxActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void logoutReturnsToLogin() {
		YujiaActivity a = main(new Intent());
		a.logoutToLogin();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(YujiaActivity.getInstance());
		assertTrue(a.isFinishing());
	}
}
