/*
 * Builds the main settings page: a list of five entries, a back button, a logout button, and a
 * PasswordSettingDialog sized to the screen. The dialog reports a password through onPasswordSet,
 * which stores it in pendingValue and starts a LogoutTask. Only one task is tracked, because any
 * earlier one is cancelled first. Background bitmap handling and backView registration match the
 * other settings pages.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.PasswordListener;
import com.elvitor.yujia.CustomWidget.PasswordSettingDialog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;

public class SettingMainActivity extends BaseActivity implements PasswordListener {
	private LinearLayout rootLayout;
	private Button backButton;
	private Button logoutButton;
	private com.elvitor.yujia.Adapter.SimpleSettingAdapter menuAdapter;
	private String[] menuItems;

	PasswordSettingDialog settingDialog;

	ListView listView;
	LogoutTask logoutTask;
	/**
	 * Holds the password from the last onPasswordSet, and it is written before the task is
	 * started.
	 */
	String pendingValue;
	UpdateProgressDialog loadingDialog;

	MessageDatabaseHelper dataHelper;

	Handler handler;

	@Override
	public final void onPasswordSet(String password) {
		pendingValue = password;
		if (logoutTask != null) {
			logoutTask.cancel(true);
			logoutTask = null;
		}
		logoutTask = new LogoutTask(this);
		logoutTask.execute(new String[] {});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingnew);
		dataHelper = new MessageDatabaseHelper(this);

		backButton = (Button) findViewById(R.id.setting_btn_back);
		logoutButton = (Button) findViewById(R.id.setting_btn_logout);
		listView = (ListView) findViewById(R.id.setListview);
		rootLayout = (LinearLayout) findViewById(R.id.setting_bg);

		settingDialog = new PasswordSettingDialog(this);
		settingDialog.setListener(this);

		Window mWindow = settingDialog.getWindow();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wl = mWindow.getAttributes();
		// The width is 65% of the screen width and the height keeps a 298:507 ratio. On a
		// 720-pixel screen the width is 468 and the height is 468 * 298 / 507 = 275 after integer
		// division. Multiplying before dividing keeps precision.
		wl.width = (int) (display.getWidth() * 0.65);
		wl.height = wl.width * 298 / 507;
		new StringBuilder(String.valueOf(display.getWidth())).append(" ")
				.append(wl.height).append("  ").append(wl.width);
		DebugLog.trace();
		// The attributes must be written back to the window for the new size to take effect.
		mWindow.setAttributes(wl);
		mWindow.setGravity(Gravity.CENTER);
		// The dialog is cancelable, so back can close it without onPasswordSet being called.
		settingDialog.setCancelable(true);

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opts);
		// The layout is detached before the bitmap is recycled, so the view never draws a recycled
		// bitmap.
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));

		DebugLog.trace();

		this.getResources().getString(R.string.set_selfinfo);
		DebugLog.trace();
		// Entry order is set_selfinfo, set_individuation, set_help, fade_back, set_aboutus.
		// SettingMainItemClickListener receives clicks on these rows.
		menuItems = new String[] {
				this.getResources().getString(R.string.set_selfinfo),
				this.getResources().getString(R.string.set_individuation),
				this.getResources().getString(R.string.set_help),
				this.getResources().getString(R.string.fade_back),
				this.getResources().getString(R.string.set_aboutus), };

		menuAdapter = new com.elvitor.yujia.Adapter.SimpleSettingAdapter(this,
				menuItems);

		listView.setAdapter(menuAdapter);

		listView.setOnItemClickListener(new SettingMainItemClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		logoutButton.setOnClickListener(new SettingMainLogoutClickListener(
				this));

		// Created at the end of onCreate; onKeyDown posts through it.
		handler = new Handler();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapDrawable tempDrawable = (BitmapDrawable) rootLayout
				.getBackground();
		rootLayout.setBackgroundResource(0);
		tempDrawable.setCallback(null);
		Bitmap bitmap = tempDrawable.getBitmap();
		bitmap.recycle();
		DebugLog.trace();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The finish is posted 10 ms later, while super still handles the key as well.
			handler.postDelayed(new FinishActivityRunnable(this), 10);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (backButton != null) {
			BaseActivity.backView = backButton;
		} else {
			BaseActivity.backView = this
					.findViewById(R.id.setting_btn_back);
		}
	}
}
