/*
 * Builds the personal settings screen. onCreate binds its views and seeds first-run preference
 * defaults. It then reads stored flags through PrefsHelper to pick the green or slip image for
 * each switch and to hide or show each hint text, and it gives each row and button its own click
 * listener object. It also sizes a centred password dialog, whose callback onPasswordSet restarts
 * the music-loading task, and prepares three pairs of 200 ms slide animations. The local music
 * count is rebuilt from the folders stored under "MusicFolder" on creation and on each resume.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.CLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.PasswordListener;
import com.elvitor.yujia.CustomWidget.PasswordSettingDialog;
import com.elvitor.yujia.Entity.LocalMusicbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PasswordListener so the dialog built in onCreate calls back into onPasswordSet.
 */
public class IndividuationActivity extends BaseActivity implements
		PasswordListener {

	ImageView specialLineArrow;// 特征号码设置折叠箭头
	LinearLayout specialLineItem;// 特征号码设置信息
	LinearLayout specialNumber1Layout;// 默认号码设置布局
	ImageView specialNumber1Check;// 默认号码设置对号
	LinearLayout specialNumber2Layout;// 第二个号码设置布局
	ImageView specialNumber2Check;// 第二个号码对号
	LinearLayout specialNumber3Layout;// 第三个号码设置布局
	ImageView specialNumber3Check;// 第三个号码对号
	TextView specialLineInfoText;// 特征号码设置折叠时显示
	LinearLayout aboutLayout;// 关于我的部分
	Button logoutButton;// 退出登录
	PasswordSettingDialog passwordDialog;
	LoadLocalMusicTask loadLocalMusicTask;
	Handler viewHandler;
	ImageView localMusicSplit;// 横线
	private Button backButton;
	private LinearLayout songEffectLayout;// 特效开关
	private LinearLayout mapSettingLayout;// 地图个性化
	private LinearLayout songMessageLayout;// 歌曲表达
	private LinearLayout contactAlterLayout;// 联系人个性化
	private LinearLayout settingBgLayout;
	/**
	 * Switch states read from preferences in onCreate; each selects the green image when true and
	 * the slip image when false.
	 */
	boolean songEffectOn, contactNoticeOn, defaultCallOn;
	ImageView songEffectSwitch, contactNoticeSwitch;// 音效开关// 联系人通知

	ImageView defaultCallSwitch;// 默认电话开关
	ImageView weatherCheck// 天气情况
	,blockBookCheck;
	ImageView carNoteArrow;
	/**
	 * Starts false, so the first onCreate always takes the collapsed branch, which shows
	 * carNoteText with the down arrow, and then sets it to true.
	 */
	boolean carNoteExpanded;// 记录小箭头的转动
	boolean weatherOn//天气情况
	,blockBookOn;

	TextView songMessageText//歌曲表达
	,alterChangeText//联系人
	,carNoteText
	,defaultCallText;//默认电话
	/**
	 * Holds the last value passed to onPasswordSet.
	 */
	String password;// 用户记录密码

	BackgroundWorkTask backgroundTask;

	TextView localMusicText;// 本地音乐显示的字

	/**
	 * Filled by loadLocalMusic; both null and empty leave the count label blank.
	 */
	private List<LocalMusicbean> localMusicList;// 本地音乐
	private TextView musicCountText;// 显示本地音乐的数量
	private LinearLayout defaultCallLayout;
	private ImageView secondSplit;// 分割线
	private ImageView thirdSplit;// 分割线
	private LinearLayout weatherLayout;// 天气情况
	private LinearLayout blockBookLayout;
	private LinearLayout carNoteLayout;
	LinearLayout localMusicLayout;// 本地音乐部分
	LinearLayout specialLineLayout;// 特征号码设置折叠
	LinearLayout carNoteItem;
	LinearLayout firstDoubleLayout;// 单双击手势操作

	/**
	 * Each "in" animation moves its view from one own-height above down to its place, and each
	 * "out" animation moves it up by one parent height.
	 */
	TranslateAnimation slideInAnimation;// 动画
	TranslateAnimation slideOutAnimation;// 动画3
	TranslateAnimation slideInAnimation2;// 动画5
	TranslateAnimation slideOutAnimation2;// 动画6
	TranslateAnimation slideInAnimation3;// 动画8
	TranslateAnimation slideOutAnimation3;// 动画9

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personcenter);

		localMusicSplit = (ImageView) findViewById(R.id.localmusic_spilit);


		aboutLayout = (LinearLayout) findViewById(R.id.aboutOuser);
		logoutButton = (Button) findViewById(R.id.personalcneter_logout);

		specialLineInfoText = (TextView) findViewById(R.id.specialLineSettingtextinfo);
		specialLineLayout = (LinearLayout) findViewById(R.id.specialLineSetting);
		specialLineArrow = (ImageView) findViewById(R.id.specialLineSettingarrow);
		specialLineItem = (LinearLayout) findViewById(R.id.specialLineSettingItem);

		specialNumber1Layout = (LinearLayout) findViewById(R.id.specialNumber1);
		specialNumber1Check = (ImageView) findViewById(R.id.specialNumber1right);

		specialNumber2Layout = (LinearLayout) findViewById(R.id.specialNumber2);
		specialNumber2Check = (ImageView) findViewById(R.id.specialNumber2right);

		specialNumber3Layout = (LinearLayout) findViewById(R.id.specialNumber3);
		specialNumber3Check = (ImageView) findViewById(R.id.specialNumber3right);

		localMusicText = (TextView) findViewById(R.id.localmusictext);
		musicCountText = (TextView) findViewById(R.id.musiccount);

		songMessageText = (TextView) findViewById(R.id.songmessagetext);
		alterChangeText = (TextView) findViewById(R.id.alterchangetext);
		carNoteText = (TextView) findViewById(R.id.carnotetext);
		defaultCallText = (TextView) findViewById(R.id.defaultcalltext);

		// 音效开关
		songEffectSwitch = (ImageView) findViewById(R.id.songefect);
		secondSplit = (ImageView) findViewById(R.id.split1);
		thirdSplit = (ImageView) findViewById(R.id.split2);
		carNoteArrow = (ImageView) findViewById(R.id.carnotearrow);
		weatherCheck = (ImageView) findViewById(R.id.weatherright);// 天气
		blockBookCheck = (ImageView) findViewById(R.id.blockarrow);
		defaultCallSwitch = (ImageView) findViewById(R.id.defaultcall);
		contactNoticeSwitch = (ImageView) findViewById(R.id.contactnotice);

		backButton = (Button) findViewById(R.id.personalcneter_back);
		songEffectLayout = (LinearLayout) findViewById(R.id.songeffect);// 音效开关
		weatherLayout = (LinearLayout) findViewById(R.id.weathercondition);
		blockBookLayout = (LinearLayout) findViewById(R.id.blockbook);
		carNoteLayout = (LinearLayout) findViewById(R.id.carnote);
		firstDoubleLayout = (LinearLayout) findViewById(R.id.firstdouble);
		localMusicLayout = (LinearLayout) findViewById(R.id.linerlocamuisc);
		mapSettingLayout = (LinearLayout) findViewById(R.id.mapseting);
		songMessageLayout = (LinearLayout) findViewById(R.id.songmessage);
		contactAlterLayout = (LinearLayout) findViewById(R.id.contactALter);
		settingBgLayout = (LinearLayout) findViewById(R.id.setting_bg);
		defaultCallLayout = (LinearLayout) findViewById(R.id.defaultcallLinear);
		carNoteItem = (LinearLayout) findViewById(R.id.carnoteItem);
		// The car note panel starts hidden whatever the stored state.
		carNoteItem.setVisibility(View.GONE);
		// On the first run, flagged by the "isFrist" key, "AlterMusic" is seeded with "0", so the
		// local music row starts hidden.
		if (!PrefsHelper.getBooleanPref("isFrist", IndividuationActivity.this)) {
			PrefsHelper.setStringPref("AlterMusic", "0",
					IndividuationActivity.this);
			PrefsHelper.setBooleanPref("isFrist", true,
					IndividuationActivity.this);
		}
		String music = PrefsHelper.getStringPref("AlterMusic",
				IndividuationActivity.this);

		// "1" shows the local music row and its divider and "0" hides both; any other value leaves
		// the visibility given by the layout.
		if (music.equals("1")) {
			localMusicText.setText("");
			localMusicSplit.setVisibility(View.VISIBLE);
			localMusicLayout.setVisibility(View.VISIBLE);
		} else {
			if (music.equals("0")) {
				localMusicSplit.setVisibility(View.GONE);
				localMusicLayout.setVisibility(View.GONE);
				localMusicText.setText("");

			}
		}

		// 折叠箭头
		if (carNoteExpanded == true) {
			carNoteArrow.setBackgroundResource(R.drawable.arrowup);
			carNoteText.setVisibility(View.GONE);
		} else {
			carNoteText.setVisibility(View.VISIBLE);
			carNoteArrow.setBackgroundResource(R.drawable.arrowdown);
			carNoteExpanded = true;
		}
		// The special-number list starts collapsed, with only its summary text visible.
		specialLineItem.setVisibility(View.GONE);
		specialLineInfoText.setVisibility(View.VISIBLE);
		// 特征号码的
		showSpecialNumberCheck();

		// 本地音乐的操作，加载本地音乐
		loadLocalMusic();
		// Shows the number of loaded songs, e.g. 12 entries give "12"; no list or zero entries
		// give an empty label rather than "0".
		if (localMusicList != null && localMusicList.size() > 0) {
			musicCountText.setText(localMusicList.size() + "");
		} else {
			musicCountText.setText("");
		}

		// The window is sized and centred here, before the dialog is ever shown.
		passwordDialog = new PasswordSettingDialog(this);
		passwordDialog.setListener(this);
		Window dialogWindow = passwordDialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Integer math example: a 1080 px wide screen gives 702 px width and 702*298/507 = 412 px
		// height.
		lp.width = (int) (d.getWidth() * 0.65); // 宽度为屏幕宽度0.65倍
		lp.height = lp.width * 298 / 507; // 高度设置长宽比例
		CLog.trace();
		dialogWindow.setAttributes(lp);

		dialogWindow.setGravity(Gravity.CENTER);

		passwordDialog.setCancelable(true);

		// A separate first-run key, "isfirst", distinct from "isFrist" above, seeds the weather
		// and block-book switches to off, so the reads below find false on a fresh install.
		if (!PrefsHelper.getBooleanPref("isfirst", IndividuationActivity.this)) {
			PrefsHelper.setBooleanPref("weathercondition", false,
					IndividuationActivity.this);
			PrefsHelper.setBooleanPref("blockbook", false,
					IndividuationActivity.this);
			PrefsHelper.setBooleanPref("isfirst", true,
					IndividuationActivity.this);
		}
		Options opt = new Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opt);
		// The background must stay this BitmapDrawable on settingBgLayout, because onDestroy casts
		// it back and recycles its bitmap.
		settingBgLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		CLog.trace();
		weatherOn = PrefsHelper.getBooleanPref("weathercondition",
				IndividuationActivity.this);
		blockBookOn = PrefsHelper.getBooleanPref("blockbook",
				IndividuationActivity.this);

		// Sound effect and contact notice count as on when never stored; default call, weather and
		// block book use the overload without a default.
		songEffectOn = PrefsHelper.getBooleanPref("Songefftct",
				IndividuationActivity.this, true);
		contactNoticeOn = PrefsHelper.getBooleanPref("Contactnotice",
				IndividuationActivity.this, true);
		defaultCallOn = PrefsHelper.getBooleanPref("DefaultCall", IndividuationActivity.this);

		// Each hint text is hidden while its switch is on and shown while it is off.
		if (songEffectOn) {
			songEffectSwitch.setBackgroundResource(R.drawable.green);
			songMessageText.setVisibility(View.GONE);
		} else {
			songMessageText.setVisibility(View.VISIBLE);
			songEffectSwitch.setBackgroundResource(R.drawable.btn_slip);
		}

		if (weatherOn)
			weatherCheck.setVisibility(View.VISIBLE);
		else
			weatherCheck.setVisibility(View.GONE);
		if (blockBookOn)
			blockBookCheck.setVisibility(View.VISIBLE);
		else
			blockBookCheck.setVisibility(View.GONE);
		if (contactNoticeOn) {
			alterChangeText.setVisibility(View.GONE);
			contactNoticeSwitch.setBackgroundResource(R.drawable.green);
		} else {
			contactNoticeSwitch.setBackgroundResource(R.drawable.btn_slip);
			alterChangeText.setVisibility(View.VISIBLE);

		}
		if (defaultCallOn) {
			defaultCallText.setVisibility(View.GONE);
			defaultCallSwitch.setBackgroundResource(R.drawable.green);
		} else {
			defaultCallText.setVisibility(View.VISIBLE);
			defaultCallSwitch.setBackgroundResource(R.drawable.btn_slip);
		}

		// Each listener is a separate class holding this activity, so the row actions are carried
		// out there.
		mapSettingLayout.setOnClickListener(new MapSetClickListener(this));

		backButton.setOnClickListener(new FinishClickListener(this));
		songEffectLayout.setOnClickListener(new EffectToggleClickListener(this));
		songMessageLayout.setOnClickListener(new MorePageClickListener(this));
		firstDoubleLayout.setOnClickListener(new FirstDoubleClickListener(this));
		localMusicLayout.setOnClickListener(new LocalMusicClickListener(this));
		contactAlterLayout.setOnClickListener(new ContactAlterClickListener(this));
		weatherLayout.setOnClickListener(new WeatherClickListener(this));
		blockBookLayout.setOnClickListener(new BlockBookClickListener(this));
		carNoteLayout.setOnClickListener(new PanelToggleClickListener(this));
		defaultCallLayout.setOnClickListener(new TaskRestartClickListener(this));
		specialLineLayout.setOnClickListener(new PanelSlideClickListener(this));
		specialNumber1Layout.setOnClickListener(new DefaultNumberClickListener(this));
		specialNumber2Layout.setOnClickListener(new ClearNumberClickListener(this));
		specialNumber3Layout.setOnClickListener(new ResetNumberClickListener(this));
		aboutLayout.setOnClickListener(new AboutClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));

		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_PARENT, 0);
		// 设置动画播放所需要的时间(毫秒)
		slideInAnimation.setDuration(200);
		// 指定变化的速率（这里的设置等同于匀速变化）
		slideInAnimation.setInterpolator(new LinearInterpolator());
		slideInAnimation.setAnimationListener(new EmptyAnimationListener(this));

		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1f);
		slideOutAnimation.setDuration(200);
		slideOutAnimation.setInterpolator(new LinearInterpolator());
		slideOutAnimation.setAnimationListener(new PanelShowAnimationListener(this));

		slideInAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_PARENT, 0);
		// 设置动画播放所需要的时间(毫秒)
		slideInAnimation2.setDuration(200);
		// 指定变化的速率（这里的设置等同于匀速变化）
		slideInAnimation2.setInterpolator(new LinearInterpolator());

		slideInAnimation2.setAnimationListener(new IdleAnimationListener(this));

		slideOutAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1f);
		// 设置动画播放所需要的时间(毫秒)
		slideOutAnimation2.setDuration(200);
		// 指定变化的速率（这里的设置等同于匀速变化）
		slideOutAnimation2.setInterpolator(new LinearInterpolator());
		slideOutAnimation2.setAnimationListener(new ClearMusicAnimationListener(this));

		slideInAnimation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_PARENT, 0);
		// 设置动画播放所需要的时间(毫秒)
		slideInAnimation3.setDuration(200);
		// 指定变化的速率（这里的设置等同于匀速变化）
		slideInAnimation3.setInterpolator(new LinearInterpolator());
		slideInAnimation3.setAnimationListener(new NoopAnimationListener(this));

		slideOutAnimation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1f);
		// 设置动画播放所需要的时间(毫秒)
		slideOutAnimation3.setDuration(200);
		// 指定变化的速率（这里的设置等同于匀速变化）
		slideOutAnimation3.setInterpolator(new LinearInterpolator());
		slideOutAnimation3.setAnimationListener(new PanelHideAnimationListener(this));

		viewHandler = new Handler();

	}

	/**
	 * Ticks at most one of the three number rows: all three checks are hidden first, then the row
	 * matching the stored "SpecialNumber" value is shown, and that value falls back to the
	 * ivr_default_telphone string, so an unset preference ticks the first row.
	 */
	public final void showSpecialNumberCheck() {
		String sLeft = PrefsHelper.getStringPref("SpecialNumber", this,
				getResources().getString(R.string.ivr_default_telphone));
		specialNumber1Check.setVisibility(View.GONE);
		specialNumber2Check.setVisibility(View.GONE);
		specialNumber3Check.setVisibility(View.GONE);

		if (sLeft.equals(getResources().getString(R.string.ivr_default_telphone))) {
			specialNumber1Check.setVisibility(View.VISIBLE);
		} else {
			if (sLeft.equals("")) {
				specialNumber2Check.setVisibility(View.VISIBLE);
			} else {
				if (sLeft.equals("")) {
					specialNumber3Check.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Rebuilds localMusicList from scratch on each call. The stored "MusicFolder" string is split
	 * on commas only when it is longer than five characters, so "/sdcard/a,/sdcard/b" yields two
	 * folders, while a shorter value leaves the folder list empty.
	 */
	private void loadLocalMusic() {
		List<String> folders = new ArrayList<String>();

		String str = PrefsHelper.getStringPref("MusicFolder", this);

		if (str.length() > 5) {
			String[] strs = str.split(",");
			for (int i = 0; i < strs.length; i++) {
				folders.add(strs[i]);
			}
		}
		PrefsHelper.getBooleanPref("MusicTime", this);
		localMusicList = AppUtils.getLocalMusicInFolders(this, "", folders);

	}

	/**
	 * Any task still running is cancelled with interruption and dropped before a new instance is
	 * created and executed, so only the latest password drives a load.
	 */
	@Override
	public void onPasswordSet(String password) {
		this.password = password;

		if (loadLocalMusicTask != null) {
			loadLocalMusicTask.cancel(true);
			loadLocalMusicTask = null;
		}
		loadLocalMusicTask = new LoadLocalMusicTask(this);

		loadLocalMusicTask.execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The background is removed from the view and its callback cleared before the bitmap is
		// recycled, so the view is never left holding a recycled bitmap.
		BitmapDrawable bd = (BitmapDrawable) settingBgLayout.getBackground();
		settingBgLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();
		CLog.trace();
		// Cancels background work that is still pending so it does not outlive the screen.
		if (backgroundTask != null) {
			backgroundTask.cancel(true);
			backgroundTask = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, a runnable is posted through handler 10 ms later, and the event still reaches
		// the superclass so its default handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.postDelayed(new FinishActivityRunnable(this), 10);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputes the list and count each time the screen returns to the front, so folder
		// changes made elsewhere appear on return.
		loadLocalMusic();
		if (localMusicList != null && localMusicList.size() > 0) {
			musicCountText.setText(localMusicList.size() + "");
		} else {
			musicCountText.setText("");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Publishes this screen's back button as the shared BaseActivity.backView on each start;
		// the lookup by id runs only if the field is not yet bound.
		if (backButton != null) {
			BaseActivity.backView = backButton;
		} else {
			BaseActivity.backView = findViewById(R.id.personalcneter_back);
		}
	}
}
