/*
 * Screen for choosing a navigation app with three radio buttons, and for downloading or installing
 * the APKs behind two of them. onCreate binds the views, sets the first radio and panel
 * visibility, and attaches the click listeners. onResume then sets each download button's label
 * and visibility from two facts: whether the APK file exists locally and whether the package is
 * installed. Download work goes through AppState, which receives uiHandler and this activity as
 * its UpdateCallback. Its callbacks hop back to the UI thread through runOnUiThread, except
 * onSizeKnown, which only stores a number; the downloading and installing flags decide whether the
 * back key leaves the screen.
 */
package com.elvitor.yujia;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppState;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Common.UpdateCallback;
import com.elvitor.yujia.CustomWidget.ActionDialog;
import com.elvitor.yujia.CustomWidget.CopySuccessDialog;

import java.io.File;

public class MapSetActivity extends BaseActivity implements UpdateCallback {
	/**
	 * While either flag is true, onKeyDown shows loadingDialog and consumes the back key instead
	 * of letting the screen close.
	 */
	boolean downloading;
	boolean installing;
	RadioButton gaodeRadio;
	RadioButton feilukuaiRadio;
	RadioButton yujiaRadio;
	Button gaodeDownloadButton;
	Button gaodeActivationCodeButton;
	TextView activationCodeText;
	Button feilukuaiDownloadButton;
	Button activationButton;
	ProgressBar gaodeDownloadProgress;
	ProgressBar feilukuaiProgressBar;
	TextView gaodeProgressText;
	TextView feilukuaiProgressText;
	TextView gaodeNote;
	TextView feilukuaiNote;
	LinearLayout gaodeLayout;
	LinearLayout feilukuaiLinear;
	RelativeLayout gaodeContainer;
	RelativeLayout gaodeActionCodeLayout;
	RelativeLayout feilukuaiLayout;
	RelativeLayout gaodeBar;
	ActionDialog loadingDialog;
	CopySuccessDialog waitDialog;
	private Button backButton;
	private LinearLayout backgroundLayout;
	private PackageManager packageManager;
	DownloadTask downloadTask;
	Handler uiHandler;
	int totalSize;

	@Override
	public final void onDownloadComplete() {
		// Download callbacks may arrive on a non-UI thread, so view work is posted through
		// runOnUiThread, which runs the runnable at once if already on the UI thread.
		runOnUiThread(new MapSetDoneRunnable(this));
	}

	@Override
	public final void onSizeKnown(int total) {
		// Keeps only the latest total size reported by the download thread. Earlier values are
		// overwritten.
		totalSize = total;
	}

	@Override
	public final void onDownloadFailed(Message message) {
		// The Message argument is not passed on; the runnable receives only this activity.
		runOnUiThread(new MapSetMessageRunnable(this));
	}

	@Override
	public final void onProgress(int received) {
		// received is captured in each runnable, so every progress report carries its own value
		// rather than reading a shared field later.
		runOnUiThread(new MapSetProgressRunnable(this, received));
	}

	/**
	 * The APK URL is picked from the radio selection at start time: Gaode's URL when its radio is
	 * checked, Flynavi's otherwise. AppState.downloadUrl and downloadThreadId are static, so the most
	 * recent call decides what a worker reads.
	 */
	public final void startDownloadThread() {
		StringBuilder threadLog = new StringBuilder(
				"开始下载线程哈哈哈哈哈Thread.currentThread().getId():");
		long threadId = Thread.currentThread().getId();
		threadLog.append(threadId);
		DebugLog.endTrace();
		// This records the id of whichever thread called this method, since Thread.currentThread()
		// is read here and not inside a worker.
		AppState.downloadThreadId = Thread.currentThread().getId();
		if (gaodeRadio.isChecked()) {
			AppState.downloadUrl = AppUtils.apkDownloadUrl;
		} else {
			AppState.downloadUrl = AppUtils.flynaviApkUrl;
		}
		// A new AppState is made on each call, and its handler and callback are set before
		// download() so both are in place when it runs.
		AppState appState = new AppState();
		appState.handler = uiHandler;
		appState.setCallback(this);
		appState.download();
		DebugLog.endTrace();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigateset);
		backgroundLayout = (LinearLayout) findViewById(R.id.mapset_bg);

		packageManager = getPackageManager();
		gaodeRadio = (RadioButton) findViewById(R.id.gaoderadio);
		feilukuaiRadio = (RadioButton) findViewById(R.id.feilukuairadio);
		yujiaRadio = (RadioButton) findViewById(R.id.yujiaradio);

		gaodeDownloadButton = (Button) findViewById(R.id.gaodedownload);

		gaodeActivationCodeButton = (Button) findViewById(R.id.gaodegetactivitiomcode);

		activationButton = (Button) findViewById(R.id.activiton);

		activationCodeText = (TextView) findViewById(R.id.activitioncode);
		gaodeNote = (TextView) findViewById(R.id.gaodenote);
		gaodeDownloadProgress = (ProgressBar) findViewById(R.id.gaodedownloadprogress);

		gaodeProgressText = (TextView) findViewById(R.id.gaodeprogress);

		feilukuaiDownloadButton = (Button) findViewById(R.id.downloadfeilukuai);

		feilukuaiProgressBar = (ProgressBar) findViewById(R.id.feilukuaiprogeressbar);

		feilukuaiProgressText = (TextView) findViewById(R.id.feilukuaiprogress);

		feilukuaiNote = (TextView) findViewById(R.id.feilukuainote);
		backButton = (Button) findViewById(R.id.btn_back);
		gaodeLayout = (LinearLayout) findViewById(R.id.gaodeLinear);
		feilukuaiLinear = (LinearLayout) findViewById(R.id.feilukuailinear);
		feilukuaiLayout = (RelativeLayout) findViewById(R.id.feilukuaiLinea);
		gaodeContainer = (RelativeLayout) findViewById(R.id.gaodelayout);
		gaodeActionCodeLayout = (RelativeLayout) findViewById(R.id.gaodeactioncode);
		gaodeBar = (RelativeLayout) findViewById(R.id.gaodebar);
		// The MSC_MAP preference is written on every create.
		PrefsHelper.saveValue("MSC_MAP", this, "内置导航");
		// The first branch checks gaodeRadio and, when the actioncodeclick flag is set, locks the
		// activation-code button and shows the stored code; the else branch checks yujiaRadio,
		// clears both busy flags and hides the gaode panels.
		if ("内置导航".equals("高德")) {
			installing = false;
			gaodeRadio.setChecked(true);
			feilukuaiRadio.setChecked(false);
			yujiaRadio.setChecked(false);

			String value = PrefsHelper.getValue(
					PrefsHelper.valueKey, getApplicationContext());
			// This is the same state that onResume applies: once the code has been requested, the
			// button stays disabled and the saved value is shown.
			if (PrefsHelper.hasFlag("actioncodeclick", this)) {
				gaodeActivationCodeButton.setEnabled(false);
				gaodeActivationCodeButton
						.setBackgroundResource(R.drawable.downloaddown);
				gaodeContainer.setVisibility(View.GONE);
				gaodeBar.setVisibility(View.VISIBLE);
				gaodeActionCodeLayout.setVisibility(View.VISIBLE);
				activationCodeText.setVisibility(View.VISIBLE);
				activationCodeText.setText(value);
			} else {
				gaodeActivationCodeButton.setEnabled(true);
				gaodeActivationCodeButton
						.setBackgroundResource(R.drawable.matchdownloadselector);
				gaodeBar.setVisibility(View.GONE);
			}
			gaodeLayout.setVisibility(View.VISIBLE);
			gaodeNote.setVisibility(View.GONE);
			feilukuaiNote.setVisibility(View.VISIBLE);
			feilukuaiLinear.setVisibility(View.GONE);
		} else {
			boolean b = "内置导航".equals("内置导航");

			gaodeBar.setVisibility(View.GONE);
			downloading = false;
			installing = false;
			gaodeRadio.setChecked(false);
			feilukuaiRadio.setChecked(false);
			yujiaRadio.setChecked(true);
			feilukuaiNote.setVisibility(View.VISIBLE);
			feilukuaiLinear.setVisibility(View.GONE);
			gaodeLayout.setVisibility(View.GONE);
			gaodeNote.setVisibility(View.VISIBLE);
			activationCodeText.setVisibility(View.GONE);
		}
		// uiHandler is created before any listener is attached below, and onKeyDown posts to it,
		// so this line must stay above those uses.
		this.uiHandler = new MapSetHandler(this);

		// ARGB_8888 keeps full colour for the page background, and inPurgeable with
		// inInputShareable lets the decoder drop pixel data under memory pressure and decode it
		// again later.
		BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
		bfoOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		bfoOptions.inPurgeable = true;
		bfoOptions.inInputShareable = true;
		Bitmap bgBitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, bfoOptions);
		BitmapDrawable bgDrawable = new BitmapDrawable(bgBitmap);
		backgroundLayout.setBackgroundDrawable(bgDrawable);
		// Only the install label is set here; onResume runs after onCreate and sets the full
		// download, install or hidden state for both buttons.
		boolean bHasInstalled = AppUtils
				.isPackageInstalled("com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice");
		File localFile = new File(AppUtils.localApkPath);
		if ((localFile.exists()) && (!bHasInstalled)) {
			gaodeDownloadButton.setText("安装");
		}
		gaodeRadio.setOnClickListener(new GaodeRadioClickListener(this));
		feilukuaiRadio.setOnClickListener(new MapSetResetClickListener(this));
		yujiaRadio.setOnClickListener(new MapSetEmptyClickListener(this));
		gaodeDownloadButton.setOnClickListener(new DownloadButtonClickListener(
				this));
		gaodeActivationCodeButton
				.setOnClickListener(new ActionCodeClickListener(this));
		activationButton.setOnClickListener(new CopyActionCodeClickListener(
				this));
		feilukuaiDownloadButton
				.setOnClickListener(new InstallButtonClickListener(this));
		backButton.setOnClickListener(new MapSetCloseClickListener(this));
		StringBuilder uiThreadLog = new StringBuilder(
				"主UI线程Thread.currentThread().getId():");
		uiThreadLog.append(Thread.currentThread().getId());
		DebugLog.endTrace();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cast relies on the background still being the BitmapDrawable set in onCreate.
		// Clearing the view background and the drawable callback before recycle() keeps the view
		// from drawing or holding a recycled bitmap.
		BitmapDrawable bd = (BitmapDrawable) backgroundLayout.getBackground();
		backgroundLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();

		// Dismissing any dialog still showing keeps its window from outliving the activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back while busy opens loadingDialog and returns true, so super never sees the key;
			// otherwise finishing is posted 10 ms later and the key still reaches super.
			if (downloading) {
				loadingDialog = new ActionDialog(this, uiHandler);
				loadingDialog.show();
				return true;
			} else {
				if (installing) {
					loadingDialog = new ActionDialog(this, uiHandler);
					loadingDialog.show();
					return true;
				} else {
					uiHandler.postDelayed(new FinishMapSetRunnable(this), 10);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Any dialog still on screen has its content redrawn when the activity returns to the
		// foreground.
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.contentView.invalidate();
		}

		if (this.waitDialog != null && this.waitDialog.isShowing()) {
			this.waitDialog.contentView.invalidate();
		}

		String value = PrefsHelper.getValue(PrefsHelper.valueKey, getApplicationContext());

		// This applies only while gaodeRadio is checked, so the code view is not forced open under
		// another option.
		if ((PrefsHelper.hasFlag("actioncodeclick", this))
				&& (gaodeRadio.isChecked())) {
			gaodeActivationCodeButton.setEnabled(false);
			gaodeActivationCodeButton
					.setBackgroundResource(R.drawable.downloaddown);
			gaodeContainer.setVisibility(View.GONE);
			gaodeBar.setVisibility(View.VISIBLE);
			gaodeActionCodeLayout.setVisibility(View.VISIBLE);
			activationCodeText.setVisibility(View.VISIBLE);
			activationCodeText.setText(value);
		}

		boolean gaodeInstalled = AppUtils.isPackageInstalled("com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice");

		File gaodeApk = new File(AppUtils.localApkPath);
		// Three cases cover each app: file present and package absent gives 安装, no file and
		// package absent gives 下载, and an installed package hides the button whether or not the
		// file remains. For example, a leftover APK with no install takes the first branch.
		if ((gaodeApk.exists()) && (!gaodeInstalled)) {
			this.gaodeDownloadButton.setText("安装");
			this.gaodeDownloadButton.setVisibility(View.VISIBLE);
		} else if ((!gaodeApk.exists()) && (!gaodeInstalled)) {
			this.gaodeDownloadButton.setText("下载");
			this.gaodeDownloadButton.setVisibility(View.VISIBLE);
		} else if (gaodeInstalled) {
			this.gaodeDownloadButton.setVisibility(View.GONE);
		}
		boolean flynaviInstalled = AppUtils.isPackageInstalled("com.raxtone.flynavi");

		// The feilukuai button follows the same three-way rule with its own APK path and package
		// name.
		File flynaviApk = new File(AppUtils.localFlynaviApkPath);
		if ((flynaviApk.exists()) && (!flynaviInstalled)) {
			this.feilukuaiDownloadButton.setText("安装");
			this.feilukuaiDownloadButton.setVisibility(View.VISIBLE);
		} else if ((!flynaviApk.exists()) && (!flynaviInstalled)) {
			this.feilukuaiDownloadButton.setText("下载");
			this.feilukuaiDownloadButton.setVisibility(View.VISIBLE);
		} else if (flynaviInstalled) {
			this.feilukuaiDownloadButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onCreate normally sets backButton before onStart; the lookup covers the case where the
		// field is still null.
		if (backButton != null) {
			backView = backButton;
		} else {
			backView = findViewById(R.id.btn_back);
		}
	}
}
