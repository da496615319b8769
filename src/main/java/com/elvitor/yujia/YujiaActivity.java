package com.elvitor.yujia;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CarvpApi.CarvpFun;
import com.elvitor.cxmyujia.model.FunctionInfo;
import com.elvitor.cxmyujia.model.MediaInfo;
import com.elvitor.cxmyujia.model.SongInfo;
import com.elvitor.cxmyujia.pathbuttomtest.PathMenuView;
import com.elvitor.cxmyujia.service.MusicService;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Common.UpdateService;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.Entity.LocalMusicbean;

/**
 * The main screen: plays the mission or server lists and local music by gestures, opens the four
 * screens of the path menu, and guides the first run.
 */
public class YujiaActivity extends BaseActivity {

	static YujiaActivity instance;
	public static AlertDialog alertDialog;
	static int downloadTotal;

	/** One entry of a play list: a song, a media item or a news item. */
	static final class Track {
		final String id, title, artist, url;

		Track(String id, String title, String artist, String url) {
			this.id = id;
			this.title = title;
			this.artist = artist;
			this.url = url;
		}

		Track(SongInfo s) { this(s.getId(), s.getName(), s.getSinger(), s.getPath()); }
		Track(MediaInfo m) { this(m.getMediaId(), m.getMediaName(), m.getSingerName(), m.getMediaPath()); }
		Track(FunctionInfo f) { this(String.valueOf(f.getId()), f.getName(), f.getNewFrom(), f.getPath()); }

		String getId() { return id; }
		String getName() { return title; }
		String getTitle() { return title; }
		String getSubtitle() { return title; }
		String getArtist() { return artist == null ? "" : artist; }
		String getUrl() { return url; }
		String getPlayUrl() { return url; }
		String getExtra() { return url; }
	}

	/** Pauses the player when a call starts and blocks playback until it ends. */
	final class CallListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String number) {
			if (state == TelephonyManager.CALL_STATE_IDLE) {
				isCalling = false;
			} else if (!isCalling) {
				onCallStarted();
			}
		}

		void onCallStarted() {
			isCalling = true;
			if (CarvpFun.getPlayState() == 2) {
				CarvpFun.togglePlayback();
				userPaused = true;
				setPlayState(0);
			}
		}
	}

	boolean isMusicPlaying, isRemote, userPaused, usingPanelA, switching, localSwitching;
	boolean isCalling, isSwipeLocked, isTouchLocked, destroyed, textAnimationEnabled, textAnimationStopped;
	boolean isLocalPlaying, isOnlinePlaying, isStreamPlaying, localInterrupted, streamInterrupted;

	int currentIndex, currentVolume, maxVolume, screenHeight, playerState, textIndex, firstIndex, mediaFirstIndex;
	float lastRawY, volumeUpAccum, volumeDownAccum, downX, downY;

	String altSource = "", taskParam = "", specialNumber, pendingResult;
	String[] titles = { "语驾", "语音驾驶" }, subtitles = { "双击播放音乐", "长按拨打语音服务" };

	View rootView, controlLayer, overlayView, loadingView, playButton, guideView, callPopupView;
	ImageView pressIndicator;
	TextView artistViewA, artistViewB, titleViewA, titleViewB, firstTitleView, secondTitleView,
			firstSubtitleView, secondSubtitleView, titleText, subtitleText, volumeText;
	PopupWindow volumePopup, callPopup;
	AnimationDrawable pressAnimation;
	Animation nextInAnim, nextOutAnim, prevInAnim, prevOutAnim, textOutAnimation, titleInAnimation,
			subtitleInAnimation;

	Handler playerHandler, hideHandler, switchHandler, callHandler;
	GestureDetector gestureDetector;
	PlayerGestureListener gestureListener;
	AudioManager audioManager;
	MediaPlayer audioPlayer, guidePlayer;
	Intent launchIntent;
	Runnable launchRunnable, longPressRunnable;
	MusicLoadTask musicLoadTask;
	MusicService musicService;
	MusicServiceConnection serviceConnection;
	CallListener callListener;
	Dialog progressDialog, tipDialog;
	UpdateProgressDialog updateDialog;
	Timer timer;

	List<LocalMusicbean> localMusicList = new ArrayList<LocalMusicbean>();
	/** The current play list; the mode blocks name it songs, programs and onlineSongList. */
	List<Track> songList = new ArrayList<Track>(), songs = songList, programs = songList,
			onlineSongList = songList;
	/** The news list. */
	List<Track> programList = new ArrayList<Track>(), news = programList;

	public static YujiaActivity getInstance() {
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		instance = this;
		PrefsHelper.put("isAppRun", "1", this);

		rootView = findViewById(R.id.main_root);
		controlLayer = overlayView = loadingView = findViewById(R.id.main_control_layer);
		playButton = findViewById(R.id.main_play_btn);
		guideView = findViewById(R.id.first_bg_mainRl);
		pressIndicator = (ImageView) findViewById(R.id.main_press_iv);
		pressAnimation = (AnimationDrawable) pressIndicator.getBackground();
		titleViewA = firstTitleView = (TextView) findViewById(R.id.main_title_a);
		artistViewA = firstSubtitleView = (TextView) findViewById(R.id.main_artist_a);
		titleViewB = secondTitleView = (TextView) findViewById(R.id.main_title_b);
		artistViewB = secondSubtitleView = (TextView) findViewById(R.id.main_artist_b);
		titleText = (TextView) findViewById(R.id.main_title_text);
		subtitleText = (TextView) findViewById(R.id.main_subtitle_text);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		View volumeView = LayoutInflater.from(this).inflate(R.layout.volume_popup, null);
		volumeText = (TextView) volumeView.findViewById(R.id.volume_text);
		volumePopup = new PopupWindow(volumeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		callPopupView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
		callPopup = new PopupWindow(callPopupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		audioPlayer = new MediaPlayer();

		nextInAnim = AnimationUtils.loadAnimation(this, R.anim.text_right_in);
		nextOutAnim = AnimationUtils.loadAnimation(this, R.anim.text_left_out);
		prevInAnim = AnimationUtils.loadAnimation(this, R.anim.text_left_in);
		prevOutAnim = AnimationUtils.loadAnimation(this, R.anim.text_right_out);
		nextOutAnim.setAnimationListener(new SlideOutLeftAnimationListener(this));
		prevOutAnim.setAnimationListener(new SlideOutRightAnimationListener(this));
		nextInAnim.setAnimationListener(new SlideInRightAnimationListener(this));
		prevInAnim.setAnimationListener(new MediaStartAnimationListener(this));
		textOutAnimation = AnimationUtils.loadAnimation(this, R.anim.text_left_out);
		textOutAnimation.setAnimationListener(new TextSwitchAnimationListener(this));
		titleInAnimation = AnimationUtils.loadAnimation(this, R.anim.text_right_in);
		titleInAnimation.setAnimationListener(new SlideAnimationListener(this));
		subtitleInAnimation = AnimationUtils.loadAnimation(this, R.anim.text_right_in);
		titleText.setText(titles[0]);
		subtitleText.setText(subtitles[0]);
		textAnimationEnabled = true;
		handler = new MainHandler(this);
		timer = new Timer();
		timer.schedule(new ShowMessageTimerTask(this), 5000);

		playerHandler = new PlayerHandler(this);
		hideHandler = new Handler();
		switchHandler = new Handler();
		callHandler = new Handler();
		gestureListener = new PlayerGestureListener(this);
		gestureDetector = new GestureDetector(this, gestureListener);
		CarvpFun.setStatusListener(new PlayerStateListener(this));
		CarvpFun.setPlayListener(new PrepareErrorListener(this));
		serviceConnection = new MusicServiceConnection(this);
		bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		((PathMenuView) findViewById(R.id.main_path_menu)).setOnItemSelectedListener(new MenuSelectionListener(this));
		launchRunnable = new LaunchRunnable(this);
		longPressRunnable = new LongPressCallRunnable(this);
		UpdateProgressDialog.callbackHandler = new UpdateMessageHandler(this);
		callListener = new CallListener();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		guideView.setOnClickListener(new FirstBgClickListener(this));
		onGuideTap();
		if (firstIndex == 0) {
			// First run: the friends guide opens first and leaves isFirstIndex at 3, the spoken guide.
			handler.postDelayed(new OpenContactMatchRunnable(this), 500);
		}
		startService(new Intent(this, UpdateService.class));
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("GPS未开启，是否去设置？")
					.setPositiveButton("设置", new OpenLocationSettingsListener(this))
					.setNegativeButton("取消", new DismissListener(this)).create().show();
		}
		if ("notify".equals(getIntent().getStringExtra("type"))) {
			// a notification tapped while the app was closed: the message box opens, as ElvitorLogo's warm start does
			startActivity(new Intent(getIntent()).setClass(this, MessageBoxActivity.class));
		}
		handleLaunch(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleLaunch(intent);
	}

	/** A mission launch (type = a mission id, msgContent = the mission) loads and plays its list. */
	final void handleLaunch(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || !(extras.get("type") instanceof String) || extras.getString("msgContent") == null) {
			return;
		}
		taskParam = extras.getString("type");
		if (musicLoadTask != null) {
			musicLoadTask.cancel(true);
		}
		musicLoadTask = new MusicLoadTask(this);
		musicLoadTask.execute(taskParam, extras.getString("msgContent"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		onGuideTap();
		if (firstIndex == 3) {
			guideView.setVisibility(View.VISIBLE);
		}
		// UpdateService's check: 1 a forced update, 2 an optional one.
		if (UpdateService.status == 1 || UpdateService.status == 2) {
			showUpdateDialog(UpdateService.status == 1);
			UpdateService.status = 0;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		backView = rootView;
		String folders = PrefsHelper.getString("MusicFolder", this, "");
		List<String> list = new ArrayList<String>();
		for (String f : folders.split(",")) {
			if (f.length() > 0) {
				list.add(f);
			}
		}
		localMusicList = AppUtils.getLocalMusicInFolders(this, "0", list);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastRawY = downY = ev.getRawY();
			downX = ev.getRawX();
			pressIndicator.setVisibility(View.VISIBLE);
			pressAnimation.start();
			callHandler.postDelayed(longPressRunnable, 3000);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawX() - downX) + Math.abs(ev.getRawY() - downY) > 30) {
			// a swipe or a drag is no long press
			callHandler.removeCallbacks(longPressRunnable);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			callHandler.removeCallbacks(longPressRunnable);
			pressAnimation.stop();
			pressIndicator.setVisibility(View.INVISIBLE);
			if (volumePopup.isShowing()) {
				volumePopup.dismiss();
			}
		}
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		textAnimationEnabled = false;
		textAnimationStopped = true;
		super.onDestroy();
		timer.cancel();
		if (musicLoadTask != null) {
			musicLoadTask.cancel(true);
		}
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener,
				PhoneStateListener.LISTEN_NONE);
		unbindService(serviceConnection);
		stopGuideSound();
		audioPlayer.release();
		if (volumePopup.isShowing()) {
			volumePopup.dismiss();
		}
		if (callPopup.isShowing()) {
			callPopup.dismiss();
		}
		for (Handler h : new Handler[] { playerHandler, hideHandler, switchHandler, callHandler }) {
			h.removeCallbacksAndMessages(null);
		}
		if (instance == this) {
			instance = null;
		}
	}

	/** Shows an update offer: yes downloads it, no goes on (or exits when the update is forced). */
	public final void showUpdateDialog(boolean force) {
		alertDialog = new AlertDialog.Builder(this).setTitle("系统提示").setMessage(AppUtils.updateInfo == null ? "发现新版本" : AppUtils.updateInfo)
				.setPositiveButton("更新", new ShowLoginDialogListener(this))
				.setNegativeButton(force ? "退出" : "取消", new ConfirmDialogListener(this, force ? 1 : 0)).create();
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	final void onConfirmed() {
		exitApp();
	}

	final void updateVolumeDisplay() {
		volumeText.setText("音量 " + currentVolume + "/" + maxVolume);
	}

	final void showMessage(String message) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = tipDialog = new AlertDialog.Builder(this).setMessage(message).create();
		progressDialog.show();
	}

	final void showResult(String result) {
		if (result != null) {
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}
	}

	/** Stops whatever plays and returns to the idle screen. */
	final void stopMusic() {
		if (CarvpFun.getPlayState() == 2) {
			CarvpFun.togglePlayback();
		}
		switchHandler.removeCallbacksAndMessages(null);
		altSource = "";
		userPaused = false;
		switching = false;
		resetPanels();
		setBackgrounds(R.drawable.home_play, R.drawable.home_play);
		controlLayer.setVisibility(View.GONE);
		setPlayState(0);
	}

	final void resetPlayerState() {
		isMusicPlaying = false;
		userPaused = false;
		switching = false;
		localSwitching = false;
	}

	final void setBackgrounds(int background, int icon) {
		rootView.setBackgroundResource(background);
		playButton.setBackgroundResource(icon);
	}

	final void resetPanels() {
		for (TextView v : new TextView[] { titleViewA, artistViewA, titleViewB, artistViewB }) {
			v.clearAnimation();
			v.setText("");
			v.setVisibility(View.INVISIBLE);
		}
		usingPanelA = false;
	}

	final void showPanels() {
		textAnimationEnabled = false;
		titleText.setVisibility(View.GONE);
		subtitleText.setVisibility(View.GONE);
		controlLayer.setVisibility(View.VISIBLE);
	}

	final void setPlayState(int state) {
		playButton.setBackgroundResource(state == 1 ? R.drawable.home_pause : R.drawable.home_play);
	}

	/** The player finished a track: the next one of the current list plays. */
	final void onPlaybackComplete() {
		if (altSource.equals("local")) {
			if (localMusicList.size() == 0) {
				return;
			}
			currentIndex = (currentIndex + 1) % localMusicList.size();
			showTrack(localMusicList.get(currentIndex).getTITLE(), localMusicList.get(currentIndex).getARTIST());
			CarvpFun.playSong("", localMusicList.get(currentIndex).getDATA(), "", "", this, true);
			return;
		}
		List<Track> list = altSource.equals(getString(R.string.phonereport_id)) ? programList : songList;
		if (altSource.equals("") || list.size() == 0) {
			return;
		}
		currentIndex = (currentIndex + 1) % list.size();
		playList(list);
	}

	/** Plays the list from currentIndex, naming the track after it as the next one. */
	final void playList(List<Track> list) {
		Track t = list.get(currentIndex);
		showTrack(t.getTitle(), t.getArtist());
		if (currentIndex < list.size() - 1) {
			Track n = list.get(currentIndex + 1);
			CarvpFun.playSong(t.getName(), t.getUrl(), n.getName(), n.getUrl(), this, true);
		} else {
			CarvpFun.playSong(t.getName(), t.getUrl(), "", "", this, true);
		}
	}

	final void showTrack(String title, String artist) {
		showPanels();
		// usingPanelA tells that panel B shows and the next track goes to panel A, as in the swipes.
		usingPanelA = !usingPanelA;
		TextView title1 = usingPanelA ? titleViewB : titleViewA, artist1 = usingPanelA ? artistViewB : artistViewA;
		title1.setText(title);
		artist1.setText(artist == null || artist.equals("<unknown>") ? "" : artist);
		title1.setVisibility(View.VISIBLE);
		artist1.setVisibility(View.VISIBLE);
		(usingPanelA ? titleViewA : titleViewB).setVisibility(View.INVISIBLE);
		(usingPanelA ? artistViewA : artistViewB).setVisibility(View.INVISIBLE);
	}

	final void onGuideTap() {
		firstIndex = PrefsHelper.getInt("isFirstIndex", this, 0);
		mediaFirstIndex = PrefsHelper.getInt("isMediaFirstIndex", this, 0);
	}

	final void stopGuideSound() {
		if (guidePlayer != null) {
			guidePlayer.release();
			guidePlayer = null;
		}
	}

	final void playGuideSound(InputStream sound) {
		try {
			java.io.File file = new java.io.File(getCacheDir(), "guide.mp3");
			java.io.FileOutputStream out = new java.io.FileOutputStream(file);
			byte[] buf = new byte[8192];
			for (int n; (n = sound.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			sound.close();
			guidePlayer = new MediaPlayer();
			guidePlayer.setDataSource(file.getPath());
			guidePlayer.prepare();
			guidePlayer.start();
		} catch (Exception e) {
			stopGuideSound();
		}
	}

	/** After the spoken guide comes the media guide, until it is tapped away once. */
	final void nextGuideStep() {
		if (mediaFirstIndex == 0) {
			guideView.setVisibility(View.VISIBLE);
		}
	}

	/** Loading (1), playing (2) and playback errors (what 2 from PrepareErrorListener) of the player. */
	static final class PlayerHandler extends Handler {
		final YujiaActivity activity;

		PlayerHandler(YujiaActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				activity.controlLayer.setVisibility(View.VISIBLE);
			} else if (msg.what == 2) {
				activity.setPlayState(1);
				activity.hideHandler.postDelayed(new HideViewIfIdleRunnable(activity.gestureListener), 1000);
			}
		}
	}

	/** What 1 (ShowMessageTimerTask) turns the slogan; what 2 (PrepareErrorListener) is a failed play. */
	static final class MainHandler extends Handler {
		final YujiaActivity activity;

		MainHandler(YujiaActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && activity.textAnimationEnabled) {
				activity.titleText.startAnimation(activity.textOutAnimation);
				activity.subtitleText.startAnimation(activity.textOutAnimation);
			} else if (msg.what == 2) {
				activity.switching = false;
				activity.controlLayer.setVisibility(View.GONE);
				activity.showResult("播放失败");
			}
		}
	}

	/** Starts the screen the path menu chose. */
	static final class LaunchRunnable implements Runnable {
		final YujiaActivity activity;

		LaunchRunnable(YujiaActivity activity) {
			this.activity = activity;
		}

		public void run() {
			if (activity.launchIntent != null && activity.launchIntent.getComponent() != null) {
				activity.startActivity(activity.launchIntent);
			}
		}
	}
}
