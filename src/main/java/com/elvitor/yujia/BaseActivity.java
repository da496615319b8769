/*
 * Base for the app's pages: it keeps the screen on, forces manual brightness and fixes landscape
 * orientation. It dims the window after a period with no key or touch input by restarting one
 * static timer handler on every event. Each instance registers a receiver for SMS, power and
 * TTS-popup broadcasts, showing a top notification popup or a full-screen TTS popup anchored at
 * the static backView, which subclasses set in onStart. resumedScreens, counted across all pages,
 * tells onStop whether the app left the foreground so it can restore auto-rotation and record
 * "isWindowShow".
 */
package com.elvitor.yujia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvitor.yujia.ApplicationManager.ApplicationEx;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.CompatPopupWindow;
import com.elvitor.cxmyujia.service.UploadGPSInfoService;

public class BaseActivity extends Activity {

	/**
	 * Dim delay in milliseconds, shared by all pages. The first onCreate that finds it 0 sets it
	 * to 120000 (2 × 60 × 1000).
	 */
	static int screenOffTime = 0;
	static float maxBrightness = 0;
	/**
	 * Level on the 0–255 scale applied by the power broadcast's delayed dim. At its initial 0 it
	 * gives a window brightness of 0.
	 */
	static float brightness = 0;
	/**
	 * 0 requests landscape in onCreate, and any other value requests reverse landscape.
	 */
	static int orientationMode = 0; // 默认横向
	/**
	 * Static so that every page posts and cancels on the same queue. Each restart calls
	 * removeCallbacksAndMessages(null), which also drops any dim task another page posted.
	 */
	static Handler screenOffHandler; // 定义屏幕熄屏定时器

	AlertDialog exitDialog;
	base_myReceiver receiver;
	PopupWindow popupWindow;
	CompatPopupWindow ttsPopup;

	TextView smsText;
	LinearLayout ttsLayout;
	ImageView ttsSpeakerImage;

	/**
	 * Guards the TTS popup against being shown twice. It is set when the popup is shown and
	 * cleared in the receiver when showing throws.
	 */
	static boolean popupShowing = false;
	/**
	 * Anchor view for both popups, set by subclasses in onStart. While it is null the receiver
	 * shows nothing.
	 */
	public static View backView = null;
	public boolean windowHidden;
	/** Pages of this app between onResume and onPause. */
	static int resumedScreens;

	private SensorManager sensorManager;
	private Sensor lightSensor;
	private SensorEventListener sensorListener;

	Handler handler;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event restarts the inactivity timer: pending tasks are cleared and
		// KeyHideRunnable is posted screenOffTime later.
		screenOffHandler.removeCallbacksAndMessages(null);
		screenOffHandler.postDelayed(new KeyHideRunnable(this), screenOffTime);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		DebugLog.log();
		return super.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		screenOffHandler.removeCallbacksAndMessages(null);
		screenOffHandler
				.postDelayed(new TouchHideRunnable(this), screenOffTime);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	protected final void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		new StringBuilder().append("onBackPressed:")
				.append(BaseActivity.this.getClass().getName());
		DebugLog.log();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 禁止屏幕休眠
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		ApplicationEx.getInstance().addActivity(this);

		// A missing setting counts as not automatic, so only an explicit automatic mode is
		// switched to manual.
		if (isAutoBrightness(getContentResolver())) {
			DebugLog.log();
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		} else {
			DebugLog.log();
		}

		// The timer handler and delay are created once and then shared by later pages.
		if (screenOffHandler == null) {
			screenOffHandler = new Handler();
		}

		if (screenOffTime == 0) {
			screenOffTime = 2 * 60 * 1000;
		}
		DebugLog.log();

		getWindow().setFormat(PixelFormat.RGBA_8888);
		// Reverse landscape exists from API 9 onward, hence the check; older systems keep the
		// manifest orientation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (orientationMode == 0) {
				DebugLog.log();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				DebugLog.log();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			}
		}
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// Filled only once. The longer display side goes to pendingUploadCount and the shorter to
		// pendingDeleteCount, so a 480×800 display gives 800 and 480 in either orientation.
		if (AppUtils.pendingUploadCount <= 0) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			if (metric.widthPixels > metric.heightPixels) {
				AppUtils.pendingUploadCount = metric.widthPixels;
				AppUtils.pendingDeleteCount = metric.heightPixels;

			} else {
				AppUtils.pendingUploadCount = metric.heightPixels;
				AppUtils.pendingDeleteCount = metric.widthPixels;
			}
		}

		exitDialog = new AlertDialog.Builder(BaseActivity.this)
				.setTitle("系统提示")
				.setMessage("您确定要退出语驾？ ")
				.setPositiveButton("确定", new ExitConfirmListener(
						BaseActivity.this))
				.setNegativeButton(" 取消 ",
						new DismissDialogClickListener(BaseActivity.this))
				.create();
		// Registered here and unregistered at the end of onDestroy. Every page has its own
		// receiver, so a broadcast reaches each live page.
		receiver = new base_myReceiver(BaseActivity.this);
		IntentFilter filter = new IntentFilter();

		filter.addAction("com.elvitor.yujia.sms.msg");
		filter.addAction("com.elvitor.yujia.power.msg");
		filter.addAction("com.elvitor.yujia.popuwindow.msg");
		registerReceiver(receiver, filter);

		View popupView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.popup_layout, null);
		popupView.setBackgroundColor(Color.WHITE);
		smsText = (TextView) popupView.findViewById(R.id.sms_text);

		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(popupView);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Not focusable, so the notification popup does not take key input from the page beneath.
		popupWindow.setFocusable(false);

		initTtsPopup();
		handler = new Handler();
		windowHidden = false;

		sensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		// Listens to the default accelerometer, and the listener is unregistered in onDestroy.
		lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorListener = new BrightnessSensorListener(this);
		sensorManager.registerListener(sensorListener, lightSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(sensorListener);
		ApplicationEx.getInstance().removeActivity(this);
		try {
			if (popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();

			new StringBuilder(
					"activity 调用ondestroy，关闭popupwindow并发送关闭音频命令")
					.append(BaseActivity.this.toString());
			DebugLog.log();
			// If the TTS popup was open, it is dismissed and the TTS command is broadcast. Any
			// exception while closing popups is only logged, so teardown continues.
			if (ttsPopup != null && ttsPopup.isShowing()) {
				ttsPopup.dismiss();
				sendTtsCommand(BaseActivity.this);
			}
		} catch (Exception e) {
			DebugLog.log();
		}
		// Drops the pending 5 s popup dismiss and any delayed back-key tasks so they don't run on
		// a destroyed page.
		handler.removeCallbacksAndMessages(null);

		unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumedScreens--;
		DebugLog.log();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumedScreens++;
		// If auto-rotation is off, it is switched on and originalRotation is set to 0, the value
		// that onStop and exitApp write back.
		if (Settings.System.getInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
			Settings.System
					.putInt(getContentResolver(),
							Settings.System.ACCELEROMETER_ROTATION, 1);
			originalRotation = 0;
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Each resume sets the window to the current system brightness and restarts the dim timer.
		screenOffHandler.removeCallbacksAndMessages(null);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// getSystemBrightness returns 1 to 255, and window brightness takes 0 to 1. For example, 255 gives 1.0
		// and 128 gives about 0.50.
		lp.screenBrightness = Float.valueOf(getSystemBrightness()) * (1f / 255f);
		getWindow().setAttributes(lp);
		screenOffHandler.postDelayed(new ScreenBrightnessRunnable(receiver),
				screenOffTime);

		// A page resumed after onStop marked it hidden records "0" for isWindowShow.
		if (windowHidden) {
			PrefsHelper.put("isWindowShow",
					"0", BaseActivity.this);
		}

	}

	@Override
	protected void onStop() {

		super.onStop();

		DebugLog.log();
		// Volume keys return to their default stream once the page stops.
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

		// The flag is true while another page of this app is resumed, meaning it is in front. (From
		// Android 5.0 on, the running-task query lists only this app's own tasks.)
		boolean isApplicationBroughtToBackground = resumedScreens > 0;
		if (isApplicationBroughtToBackground == false) {
			windowHidden = true;
			// originalRotation is 1 unless onResume turned auto-rotation on, so the system setting
			// is restored only in that case.
			if (originalRotation != 1) {
				Settings.System.putInt(getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, originalRotation);
			}
			PrefsHelper.put("isWindowShow",
					"1", BaseActivity.this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumed hide the soft keyboard.
		if (getWindow().getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getWindow().getCurrentFocus()
							.getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Handles the three actions registered in onCreate. activity is the page that created the
	 * receiver, whose popups and handler it drives.
	 */
	public class base_myReceiver extends BroadcastReceiver {

		final BaseActivity activity;

		public base_myReceiver(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			new StringBuilder("action----------").append(intent.getAction());
			DebugLog.log();

			if (intent.getAction().equals("com.elvitor.yujia.sms.msg")) {

				// The message text arrives in the "type" extra. It is shown at the top of
				// backView's window and dismissed after 5000 ms unless it is already closed.
				String smsString = intent.getExtras().getString("type");
				DebugLog.log();
				if (smsString != null) {
					try {
						activity.smsText.setText(smsString);
						DebugLog.log();

						if (backView != null) {

							activity.popupWindow.showAtLocation(backView,
									Gravity.TOP, 0, 0);
							DebugLog.log();
							activity.handler.postDelayed(
									new Runnable() {

										@Override
										public void run() {
											if (activity.popupWindow != null
													&& activity.popupWindow
															.isShowing())
												activity.popupWindow.dismiss();
										}
									}, 5000);
						} else {
							DebugLog.log();
						}
					} catch (Exception e) {
						DebugLog.logError();
					}
				}
			} else if (intent.getAction().equals("com.elvitor.yujia.power.msg")) {
				String mPonString = intent.getExtras().getString("type");
				// "1" restores system brightness and cancels the timer, so no dim follows. "0"
				// restores it and then schedules a dim to brightness after screenOffTime.
				if (mPonString.equals("1")) {
					DebugLog.log();
					WindowManager.LayoutParams lp = getWindow()
							.getAttributes();
					lp.screenBrightness = Float.valueOf(activity.getSystemBrightness())
							* (1f / 255f);
					getWindow().setAttributes(lp);
					screenOffHandler.removeCallbacksAndMessages(null);
				} else if (mPonString.equals("0")) {
					DebugLog.log();
					WindowManager.LayoutParams lp = getWindow()
							.getAttributes();
					lp.screenBrightness = Float.valueOf(activity.getSystemBrightness())
							* (1f / 255f);
					getWindow().setAttributes(lp);
					screenOffHandler.removeCallbacksAndMessages(null);
					screenOffHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							WindowManager.LayoutParams lp = getWindow()
									.getAttributes();
							lp.screenBrightness = brightness * (1f / 255f);
							getWindow().setAttributes(lp);
						}
					}, screenOffTime);
				}
			} else if (intent.getAction().equals("com.elvitor.yujia.popuwindow.msg")) {

				// Type 1 toggles the TTS popup, dismissing it if showing and otherwise showing it
				// full screen. Type 2 only dismisses it.
				int type = intent.getExtras().getInt("type");

				if (type == 1) {
					try {
						if (backView != null) {
							if (activity.ttsPopup.isShowing())
								activity.ttsPopup.dismiss();
							else if (!popupShowing) {
								popupShowing = true;
								activity.ttsPopup.showAtLocation(backView,
										Gravity.FILL, 0, 0);

								// The animation is started from a posted runnable, so it runs
								// after the popup's views are attached.
								activity.ttsSpeakerImage
										.post(new Runnable() {

											@Override
											public void run() {

												AnimationDrawable anim = (AnimationDrawable) activity.ttsSpeakerImage
														.getBackground();

												anim.start();
											}
										});

								DebugLog.log();
							}
						}

					} catch (Exception e) {
						popupShowing = false;
						DebugLog.logError();
					}
				} else if (type == 2) {
					try {

						DebugLog.log();
						if (activity.ttsPopup != null
								&& activity.ttsPopup.isShowing()) {
							activity.ttsPopup.dismiss();
						}
						DebugLog.log();

					} catch (Exception e) {
						e.toString();
						DebugLog.log();
					}

				}
			}
		}
	}

	/**
	 * Returns the system brightness on its 0–255 scale. A missing setting or a value of 0 or less
	 * falls back to 255, so callers get 1.0 rather than 0 in that case.
	 */
	private float getSystemBrightness() {
		float tmp = 255f;
		try {
			tmp = android.provider.Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
		}

		if (tmp <= 0.0f) {
			tmp = 255f;
		}
		return tmp;
	}

	/**
	 * Builds this page's TTS popup. The layout is focusable in touch mode so its key listener
	 * receives key events, and the popup is focusable so keys reach it.
	 */
	public final void initTtsPopup() {
		View ttsPopupView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.popup_tts_layout, null);
		ttsSpeakerImage = (ImageView) ttsPopupView
				.findViewById(R.id.tts_speaker_anim_iv);
		ttsSpeakerImage.setBackgroundResource(R.anim.tts_speaker_anim);
		ttsLayout = (LinearLayout) ttsPopupView.findViewById(R.id.tts_layout);
		ttsLayout.setOnClickListener(new TtsLayoutClickListener(this));
		ttsLayout.setFocusable(true);
		ttsLayout.setFocusableInTouchMode(true);
		ttsLayout.setOnKeyListener(new TtsLayoutKeyListener(this));
		ttsPopup = new CompatPopupWindow(ttsPopupView);
		ttsPopup.setContentView(ttsPopupView);
		ttsPopup.setAnimationStyle(R.style.ttspopwindow_anim_style);
		ttsPopup.setOnDismissListener(new TtsDismissListener(this));
		ttsPopup.setFocusable(true);
	}

	/**
	 * Broadcasts the TTS action with an int extra named type set to 1.
	 */
	public static void sendTtsCommand(Context context) {
		Intent intent = new Intent("com.elvitor.yujia.tts.msg");
		intent.putExtra("type", 1);
		context.sendBroadcast(intent);
	}

	@SuppressLint("NewApi")
	private static boolean isAutoBrightness(ContentResolver contentResolver) {
		boolean tmp = false;

		try {

			tmp = Settings.System.getInt(contentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/**
	 * Clears cached params, then finishes and clears the YujiaActivity instance if there is one.
	 * It then opens LoginActivity and finishes this page.
	 */
	public final void logoutToLogin() {
		AppUtils.clearCachedParams(this);
		if (YujiaActivity.getInstance() != null) {
			YujiaActivity.getInstance().finish();
			YujiaActivity.clearInstance();
		}
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 1 means rotation was left as found, and onResume sets 0 after turning auto-rotation on.
	 */
	static int originalRotation = 1;

	/**
	 * Restores rotation and writes "0" to isAppRun and IsLogined. It then releases sounds and the
	 * cached bitmap, finishes all registered pages and stops UploadGPSInfoService.
	 */
	public final void exitApp() {
		if (originalRotation != 1) {
			Settings.System.putInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, originalRotation);
		}
		PrefsHelper.put("isAppRun", "0",
				BaseActivity.this);
		PrefsHelper.put("IsLogined", "0", this);
		AppUtils.releaseSounds();
		AppUtils.recycleSystemErrorBitmap();
		ApplicationEx.getInstance().finishAllActivities(); // 销毁所有的页面

		Intent station = new Intent();
		station.setClass(this, UploadGPSInfoService.class);
		stopService(station);
	}

}
