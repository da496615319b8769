/*
 * Runs the navigation-setup screen, where the user picks one of three navigation options with
 * radio buttons and can download or install two external apps. onCreate sets the initial checked
 * state and panel visibility, creates uiHandler (a NaviSetHandler) for messages from the download,
 * and attaches one listener object per control. onResume re-checks, each time the screen returns,
 * whether each app's package is installed or its APK file is already on disk, and sets the
 * download button label to match. A download runs through startDownloadThread, which hands this
 * activity to an AppState as its UpdateCallback. The four callback overrides then move each event
 * onto the UI thread.
 */
package com.elvitor.yujia;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Common.UpdateCallback;
import com.elvitor.yujia.CustomWidget.ActionDialog;
import com.elvitor.yujia.CustomWidget.CopySuccessDialog;
import com.elvitor.yujia.CustomWidget.ProgressDialog2;

import java.io.File;

//导航类
public class NaviMapSet extends BaseActivity implements UpdateCallback{

	private Button nextStepButton;// 下一步
	private Button exitButton;// 退出
	private PackageManager packageManager;//获取所有已安装的应用程序包的信息
	ActionDialog mapDialog;
	ProgressDialog2 feilukuaiDialog;
	CopySuccessDialog loadingDialog;
	int totalSize;
	RadioButton gaodeRadio;//高德
	RadioButton feilukuaiRadio;//飞路快
	RadioButton yujiaRadio;//内置导航
	Button gaodeDownloadButton;//高德网络
	Button gaodeActivationButton;//高德激活
	private Button activitonButton;//高德激活下面的激活按钮
	TextView activitionCode;//高德激活码
	TextView gaodeNote;//高德网络版说明
	ProgressBar gaodeDownloadProgress;//高德下载软件进度条
	TextView gaodeProgress;//高德软件下载进度文字
	Button feilukuaiDownloadButton;//飞路快下载
	ProgressBar feilukuaiProgressBar;//飞路快软件下载进度说明
	TextView feilukuaiProgress;//飞路软件下载进度文字说明
	TextView feilukuaiNote;
	LinearLayout gaodeLinear;//高德父布局
	LinearLayout feilukuaiLinear;//飞路快父布局
	RelativeLayout gaodeActionCode;
	boolean flagW;
	boolean gaodeDownloading;
	boolean feilukuaiDownloading;
	RelativeLayout gaodeLayout;
	RelativeLayout gaodeBar;
	RelativeLayout feilukuaiContainer;
	Handler uiHandler;
	DownloadHelper downloadHelper;
	@Override
	public final void onDownloadComplete(){
		runOnUiThread(new DownloadDoneRunnable(this));
	}

	@Override
	public final void onSizeKnown(int total){
		// No view is touched here, so the total is stored directly without switching threads, and
		// later progress handling can read it from totalSize.
		totalSize = total;
	}

	@Override
	public final void onDownloadFailed(Message msg){
		// The Message is not passed on; MessageRunnable is built from the activity alone.
		runOnUiThread(new MessageRunnable(this));
	}

	@Override
	public final void onProgress(int received){
		// The received count is captured in the runnable now, so the UI thread sees the value from
		// this call even if it runs later.
		runOnUiThread(new ProgressUpdateRunnable(this, received));
	}
	
	/**
	 * Runs the download on whichever thread calls it, recording that thread's id in the shared
	 * AppState fields. The log line after download() marks the point where that call has returned.
	 */
	public final void startDownloadThread() {
		Log.i("carvp", "开始下载线程哈哈哈哈哈Thread.currentThread().getId():"+Thread.currentThread().getId());
		AppState.downloadThreadId = Thread.currentThread().getId();
		// Only gaodeRadio picks apkDownloadUrl; when it is unchecked, flynaviApkUrl is used even
		// if yujiaRadio is the checked option.
		if (gaodeRadio.isChecked()) {
			AppState.downloadUrl = AppUtils.apkDownloadUrl;
		}else {
			AppState.downloadUrl = AppUtils.flynaviApkUrl;
		}
		AppState.downloadThreadId = Thread.currentThread().getId();
		// The URL and thread id live in static AppState fields set above, while the handler and
		// callback are set on this fresh instance before download() is called.
		AppState appState=new AppState();
		// uiHandler is created in onCreate, so this must run after onCreate or the AppState gets a
		// null handler.
		appState.handler = uiHandler;
	    // Registering this activity makes onSizeKnown, onProgress, onDownloadComplete and
	    // onDownloadFailed the receivers of download events.
	    appState.setCallback(this);
	    appState.download();
		
	    Log.i("carvp", "下载线程结束哈哈哈哈");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or each lookup returns null.
		setContentView(R.layout.navigateset);
		flagW=false;
		packageManager = getPackageManager();
		gaodeRadio = (RadioButton) findViewById(R.id.gaoderadio);
		feilukuaiRadio = (RadioButton) findViewById(R.id.feilukuairadio);
		yujiaRadio = (RadioButton) findViewById(R.id.yujiaradio);
		gaodeDownloadButton = (Button) findViewById(R.id.gaodedownload);
		gaodeActivationButton = (Button) findViewById(R.id.gaodegetactivitiomcode);
		activitonButton = (Button) findViewById(R.id.activiton);
		activitionCode = (TextView) findViewById(R.id.activitioncode);
		gaodeNote = (TextView) findViewById(R.id.gaodenote);
		gaodeDownloadProgress = (ProgressBar) findViewById(R.id.gaodedownloadprogress);
		gaodeProgress = (TextView) findViewById(R.id.gaodeprogress);
		feilukuaiDownloadButton = (Button) findViewById(R.id.downloadfeilukuai);
		feilukuaiProgressBar = (ProgressBar) findViewById(R.id.feilukuaiprogeressbar);
		feilukuaiProgress = (TextView) findViewById(R.id.feilukuaiprogress);
		feilukuaiNote = (TextView) findViewById(R.id.feilukuainote);
		nextStepButton = (Button) findViewById(R.id.navinextstep);
		exitButton = (Button) findViewById(R.id.exit);
		gaodeActionCode=(RelativeLayout) findViewById(R.id.gaodeactioncode);
		gaodeLinear=(LinearLayout)findViewById(R.id.gaodeLinear);
		feilukuaiLinear=(LinearLayout)findViewById(R.id.feilukuailinear);
		feilukuaiContainer=(RelativeLayout)findViewById(R.id.feilukuaiLinea);
		gaodeLayout=(RelativeLayout) findViewById(R.id.gaodelayout);
		gaodeBar=(RelativeLayout)findViewById(R.id.gaodebar);
		PrefsHelper.getString("MSC_MAP", this, "内置导航");
		// 固定使用内置导航
		String rb = "内置导航";
		if ("高德".equals(rb)) {
			feilukuaiDownloading=false;
			gaodeRadio.setChecked(true);
			feilukuaiRadio.setChecked(false);
			yujiaRadio.setChecked(false);
			//获取高德的激活码
			String acode=PrefsHelper.readString(PrefsHelper.activationCodeKey, getApplicationContext());
			//如果激活码获取成功
			if (PrefsHelper.getBoolean("actioncodeclick", getApplicationContext())) {
				//激活按钮禁用
				gaodeActivationButton.setEnabled(false);
				// When the activation code has already been fetched, the fetch button is disabled,
				// the download area is hidden, and the stored code is shown in its place.
				gaodeActivationButton.setBackgroundResource(R.drawable.downloaddown);
				gaodeLayout.setVisibility(View.GONE);
				gaodeBar.setVisibility(View.VISIBLE);
				gaodeActionCode.setVisibility(View.VISIBLE);
				activitionCode.setVisibility(View.VISIBLE);
				activitionCode.setText(acode);	
			}else {
				gaodeBar.setVisibility(View.GONE);
			}
			gaodeLinear.setVisibility(View.VISIBLE);
			gaodeNote.setVisibility(View.GONE);
			feilukuaiNote.setVisibility(View.VISIBLE);
			feilukuaiLinear.setVisibility(View.GONE);
		} else {
			"内置导航".equals(rb);
			// Because rb is fixed to the built-in value, this branch sets the start state: only
			// yujiaRadio is checked, both download panels are hidden, both notes are shown, and no
			// downloads are flagged as running.
			gaodeBar.setVisibility(View.GONE);
			gaodeDownloading=false;
			feilukuaiDownloading=false;
			gaodeRadio.setChecked(false);
			feilukuaiRadio.setChecked(false);
			yujiaRadio.setChecked(true);
			feilukuaiNote.setVisibility(View.VISIBLE);
			feilukuaiLinear.setVisibility(View.GONE);
			gaodeLinear.setVisibility(View.GONE);
			gaodeNote.setVisibility(View.VISIBLE);
			activitionCode.setVisibility(View.GONE);
		}
		// 处理下载线程发来的消息
		uiHandler =new NaviSetHandler(this);
		//判断软件是否已经下载到本地
		boolean istallhasUpd = AppUtils.isPackageInstalled("com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice");
		boolean isFileExist = new File(AppUtils.localApkPath).exists();
		// The label changes to "安装" only when the APK file exists and the package is not
		// installed; in every other case the label from the layout stays until onResume.
		if(isFileExist &&!istallhasUpd ){
			gaodeDownloadButton.setText("安装");
		}
		gaodeRadio.setOnClickListener(new NaviSetClickListener(this));
		feilukuaiRadio.setOnClickListener(new GaodeSelectListener(this));
		yujiaRadio.setOnClickListener(new FeilukuaiSelectListener(this));
		gaodeDownloadButton.setOnClickListener(new GaodeDownloadClickListener(this));
		gaodeActivationButton.setOnClickListener(new GaodeActivationClickListener(this));
		activitonButton.setOnClickListener(new ActivitionClickListener(this));
		feilukuaiDownloadButton.setOnClickListener(new FeilukuaiDownloadClickListener(this));
		nextStepButton.setOnClickListener(new NextStepClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
		// The slide animation replaces the default transition into this screen.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dialogs that are still showing are dismissed so that their windows do not outlive the
		// activity.
		if (mapDialog != null && mapDialog.isShowing()){
			mapDialog.dismiss();
		}
		if (feilukuaiDialog != null && feilukuaiDialog.isShowing()) {
			feilukuaiDialog.dismiss();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back is consumed by returning true, so it never leaves this screen; other keys go to the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode,event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (mapDialog != null && mapDialog.isShowing()){
			// Invalidating forces any open dialog to redraw its content when the screen returns.
			mapDialog.contentView.invalidate();
		}
		if (feilukuaiDialog != null && feilukuaiDialog.isShowing()) {
			feilukuaiDialog.contentView.invalidate();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.contentView.invalidate();
		}
		
		String acode=PrefsHelper.readString(PrefsHelper.activationCodeKey, getApplicationContext());
		// The activated layout is restored only when both the click flag is stored and gaodeRadio
		// is currently checked.
		if (PrefsHelper.getBoolean("actioncodeclick", this)&&gaodeRadio.isChecked()) {
			//激活按钮禁用
			gaodeActivationButton.setEnabled(false);
			gaodeActivationButton.setBackgroundResource(R.drawable.downloaddown);
			gaodeLayout.setVisibility(View.GONE);
			gaodeBar.setVisibility(View.VISIBLE);
			gaodeActionCode.setVisibility(View.VISIBLE);
			activitionCode.setVisibility(View.VISIBLE);
			activitionCode.setText(acode);	
		}
		//判断软件是否已经安装或已下载
		boolean istallhasUpd = AppUtils.isPackageInstalled("com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice");
		File file = new File(AppUtils.localApkPath);
		boolean isFileExist = file.exists();
		// The button state comes from three cases: file present but not installed gives "安装",
		// neither present gives "下载", and installed hides the button whether or not the file
		// exists.
		if(isFileExist &&!istallhasUpd ){
			gaodeDownloadButton.setText("安装");
			gaodeDownloadButton.setVisibility(View.VISIBLE);
		}else if(!isFileExist && !istallhasUpd ){
			gaodeDownloadButton.setText("下载");
			gaodeDownloadButton.setVisibility(View.VISIBLE);
		}else if (istallhasUpd) {
			gaodeDownloadButton.setVisibility(View.GONE);
		}
		//飞路快
		boolean istallhasUpd1 = AppUtils.isPackageInstalled("com.raxtone.flynavi");
		File file1 = new File(AppUtils.localFlynaviApkPath);
		boolean isFileExist1 = file1.exists();
		// The same three-case rule applies to the second app, using its own package name and local
		// APK path.
		if(isFileExist1 &&!istallhasUpd1 ){
			feilukuaiDownloadButton.setText("安装");
			feilukuaiDownloadButton.setVisibility(View.VISIBLE);
		}else if(!isFileExist1 && !istallhasUpd1 ){
			feilukuaiDownloadButton.setText("下载");
			feilukuaiDownloadButton.setVisibility(View.VISIBLE);
		}else if (istallhasUpd1) {
			feilukuaiDownloadButton.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		 // backView is the BaseActivity field for the back control. If exitButton is not set, the
		 // view is looked up again by id.
		 if (exitButton != null) {
	            backView = exitButton;
	        } else {
	            backView = findViewById(R.id.exit);
	        }
	}
	
}
