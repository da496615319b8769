/*
 * Login screen with phone and password fields, login, register and forgot-password controls, and
 * an SMS password-recovery link. The login, register and forgot-password controls share one click
 * listener, while the password field and SMS link have their own listener classes, each built with
 * this activity. onCreate stores the launching intent so goToUploadFriends and goToLocalUpload can
 * pass its extras on, and writes two preferences that other screens read. Each time the screen
 * starts it asks ApplicationEx to finish every other activity, and the back key opens an exit
 * dialog instead of closing it. onDestroy cancels the toast, handler callbacks and countdown
 * timer, dismisses dialogs and recycles the background bitmap.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.ApplicationManager.ApplicationEx;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * <p>
 * 功能说明：用户登陆
 * </p>
 */
public class LoginActivity extends BaseActivity {

	/**
	 * 登陆，注册，密码找回
	 */
	private Button loginButton, registerButton;
	private TextView forgotPasswordText;
	/**
	 * 手机号码，密码
	 */
	EditText phoneEdit, passwordEdit;

	TextView forgotByMessageText, countdownText;

	Intent launchIntent;

	/**
	 * Cancelled and set to null in onDestroy.
	 */
	Timer countdownTimer;

	com.elvitor.yujia.CustomWidget.UpdateProgressDialog progressDialog;

	LoginTask loginTask;
	SendCodeTask sendCodeTask;

	LinearLayout bgLayout;

	AlertDialog alertDialog;
	int countdown;

	public boolean loginEnabled;
	public int loginStep;
	Toast toast;
	Handler uiHandler;

	/**
	 * 
	 * <p>
	 * Description:判断输入的手机号码的有效性
	 * </p>
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isValidPhone(String phone) {
		// Accepts exactly 11 digits starting with 13, 15 or 18: "13812345678" matches, while
		// "14712345678" and "+8613812345678" do not. The pattern is compiled on every call, and a
		// null phone makes the matcher throw NullPointerException.
		String pattern = "^(13[0-9]|15[0-9]|18[0-9])[0-9]{8}$";
		return Pattern.compile(pattern).matcher(phone).matches();
	}

	/**
	 * <p>
	 * Description: 跳转到好友上传页面
	 * </p>
	 */
	public final void goToUploadFriends() {
		DebugLog.trace();
		Intent i = new Intent();

		// Extras and action are forwarded only when this screen was launched with the yujia
		// action; otherwise the next screen gets a plain intent.
		if ((this.launchIntent.getAction() != null)
				&& (this.launchIntent.getAction().equals(
						"elvitor.devdiv.intent.action.yujia"))) {
			i.putExtras(this.launchIntent);
			i.setAction("elvitor.devdiv.intent.action.yujia");
		}

		i.setClass(LoginActivity.this, UploadFriends.class);
		startActivity(i);
		// Finishing removes the login screen, so back from the next screen does not return here.
		finish();
	}

	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * <p>
	 * Description:跳转到好友信息上传界面
	 * </p>
	 */
	public final void goToLocalUpload() {
		DebugLog.trace();

		Intent i = new Intent();

		if ((this.launchIntent.getAction() != null)
				&& (this.launchIntent.getAction().equals(
						"elvitor.devdiv.intent.action.yujia"))) {
			i.putExtras(this.launchIntent);
			i.setAction("elvitor.devdiv.intent.action.yujia");
		}

		i.setClass(LoginActivity.this, LocalUploadFriend.class);
		startActivity(i);
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new StringBuilder("login create ,TaskId:").append(getTaskId());
		DebugLog.trace();
		setContentView(R.layout.login);
		loginStep = 1;

		// Writes 1 to the key that LocalUploadFriend reads into firstUseFlag.
		PrefsHelper.putInt("IsFirstUseForIndex", 1,
				this);

		launchIntent = getIntent();

		uiHandler = new Handler();

		bgLayout = (LinearLayout) findViewById(R.id.login_bg);

		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;

		Bitmap bgBitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, options);
		bgLayout.setBackgroundDrawable(new BitmapDrawable(bgBitmap));

		DebugLog.trace();

		loginButton = (Button) findViewById(R.id.loginBtn);
		registerButton = (Button) findViewById(R.id.registerbtn);
		forgotPasswordText = (TextView) findViewById(R.id.findpwd);
		phoneEdit = (EditText) findViewById(R.id.loginphonenum);
		passwordEdit = (EditText) findViewById(R.id.loginpassword);

		forgotByMessageText = (TextView) findViewById(R.id.findpwdbymessage);

		countdownText = (TextView) findViewById(R.id.findpwdbymessageTime);

		countdownText.setVisibility(View.GONE);

		// clickListener is a field initializer, so it is already set when onCreate runs.
		loginButton.setOnClickListener(this.clickListener);
		registerButton.setOnClickListener(this.clickListener);
		forgotPasswordText.setOnClickListener(this.clickListener);

		passwordEdit.setOnKeyListener(new PasswordKeyListener(this));

		passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));

		forgotPasswordText
				.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// Both touch listeners only change the background for pressed feedback and
						// return false, so the click listeners still receive the tap.
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							forgotPasswordText
									.setBackgroundColor(LoginActivity.this
											.getResources().getColor(
													R.color.btn_back_selector_color));
							break;

						case MotionEvent.ACTION_UP:
							forgotPasswordText
									.setBackgroundColor(Color.TRANSPARENT);
							break;

						default:
							break;
						}

						return false;
					}
				});

		forgotByMessageText
				.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							forgotByMessageText
									.setBackgroundColor(LoginActivity.this
											.getResources()
											.getColor(
													R.color.btn_back_selector_color));
							break;

						case MotionEvent.ACTION_UP:
							forgotByMessageText
									.setBackgroundColor(Color.TRANSPARENT);
							break;

						default:
							break;
						}
						return false;
					}
				});

		forgotByMessageText.setOnClickListener(new FindPwdByMessageClickListener(this));

		DebugLog.log("yujia", "登陆页创建：" + this.getTaskId());

		// isAppRun is stored as the string "0", not an int.
		PrefsHelper.putString(
				"isAppRun",
				"0", this);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (null != toast) {
			toast.cancel();
			toast = null;
		}

		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;
		}

		// Dialogs are dismissed only if showing; alertDialog keeps its reference, while
		// progressDialog is nulled further down.
		if ((alertDialog != null) && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}

		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		launchIntent = null;

		loginButton = null;

		registerButton = null;

		forgotPasswordText = null;

		phoneEdit = null;

		passwordEdit = null;

		progressDialog = null;

		this.clickListener = null;

		// Same teardown as the other screen: the bitmap is detached from the view and drawable
		// first, then recycled.
		BitmapDrawable bd = (BitmapDrawable) bgLayout.getBackground();
		bgLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();
		bd = null;
		DebugLog.trace();
		System.gc();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the activity is not finished by default back
			// handling; exitDialog comes from BaseActivity.
			LoginActivity.this.exitDialog.show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		if (this.loginButton != null) {
			backView = this.loginButton;
		} else {
			backView = findViewById(R.id.loginBtn);
		}
		
		// Runs on every start, so returning to this screen closes the other tracked activities.
		ApplicationEx.getInstance().finishActivitiesExceptLogin();
		DebugLog.trace();
	}
	
	OnClickListener clickListener = new LoginClickListener(this);
	
}
