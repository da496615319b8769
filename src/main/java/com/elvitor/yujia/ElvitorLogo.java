/*
 * Launch screen that decides where to send the user. onCreate stores a map path from any data URI,
 * then checks whether YujiaActivity already has an instance. With an instance and a "notify" type
 * extra, it clears other activities and opens MessageBoxActivity; with an instance but no notify
 * type, it goes straight to HomePageActivity. Without an instance, it only sets up the surface,
 * and surfaceCreated later calls goToHomePage. Each onCreate also starts the TTS and GPS-upload
 * services and sets isAppRun to "0". The back key shows the exit dialog.
 */
package com.elvitor.yujia;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.elvitor.yujia.ApplicationManager.ApplicationEx;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.SMS.TTSService;
import com.elvitor.cxmyujia.service.UploadGPSInfoService;

public class ElvitorLogo extends BaseActivity implements SurfaceHolder.Callback {
	SurfaceView surfaceView;
	MediaPlayer mediaPlayer;
	Handler uiHandler;
	Context context;
	AssetFileDescriptor assetFileDescriptor;
	LinearLayout logBg;
	private Uri dataUri;
	private Intent launchIntent;

	/**
	 * Registers this activity as the surface callback, which is what makes surfaceCreated run
	 * goToHomePage. It also creates uiHandler. It must run after setContentView, because it looks
	 * views up by id.
	 */
	private void initSurface(){
        logBg = (LinearLayout) this.findViewById(R.id.elvitor_log_bg);
	surfaceView = (SurfaceView) this.findViewById(R.id.surfaceview);
	SurfaceHolder surfaceHolder = surfaceView.getHolder();
	surfaceHolder.addCallback(this);
	surfaceHolder.setFormat(PixelFormat.RGBA_8888); // 设置格式RGBA8888
	surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	uiHandler = new Handler();
    }
	/**
	 * Relies on launchIntent being set in onCreate. Extras and the action are forwarded only for
	 * the "elvitor.devdiv.intent.action.yujia" action. If typemap is also "1", SMSMAP is stored as
	 * true and the smscontnet extra is stored under SMSDAOHANG. It then starts HomePageActivity
	 * and finishes the splash.
	 */
	private void goToHomePage(){

		Intent intent = new Intent();
	     // The action is tested for null first, so equals is never called on a null action.
	     if(!(launchIntent.getAction()==null)&&(launchIntent.getAction().equals("elvitor.devdiv.intent.action.yujia"))){
		    // 如果是地图
		    if((launchIntent.getStringExtra("typemap")!=null)&&(launchIntent.getStringExtra("typemap").equals("1"))){
	        	PrefsHelper.put("SMSMAP",true,ElvitorLogo.this);
	        	PrefsHelper.put("SMSDAOHANG",launchIntent.getStringExtra("smscontnet"),ElvitorLogo.this);
		    }
	     intent.putExtras(launchIntent);
		 intent.setAction(launchIntent.getAction());
	     }
		intent.setClass(ElvitorLogo.this, HomePageActivity.class);
		startActivity(intent);
		ElvitorLogo.this.finish();

	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.elvitor_log);
	Intent intent=getIntent();
	/**
	 * 回去到地图的路径
	 * */
	if (intent != null ) {
		dataUri = intent
			.getData();
		// The text after the first "?" in the scheme-specific part is saved as MAPPATH, with
		// ISMapPath set to true. For example, "//host/x?a=1&b=2" stores "a=1&b=2". With no "?",
		// indexOf gives -1, substring(0) keeps the whole part.
		if (dataUri != null) {
			String url = dataUri
				.getSchemeSpecificPart();
			String path = url.substring(url
				.indexOf("?") + 1);
	
			PrefsHelper
				.put("ISMapPath", true, ElvitorLogo.this);
			PrefsHelper.put("MAPPATH", path, ElvitorLogo.this);
		}
		context=this;
		launchIntent=getIntent();
		if (YujiaActivity.getInstance()!=null) {
		    if(intent.getExtras()!=null){
	          // A "notify" launch skips the home page. Other activities except the main one are
	          // finished, extras and action are forwarded under the same action rule as
	          // goToHomePage, and MessageBoxActivity opens.
	          if(intent.getExtras().getString("type")!=null&&intent.getExtras().getString("type").equals("notify")){
	            initSurface();
	            ApplicationEx.getInstance().finishActivitiesExceptMain();
	            // 跳入消息盒子
	            Intent intent2 = new Intent();
	            if (!(launchIntent.getAction() == null)
	        		&& (launchIntent.getAction().equals("elvitor.devdiv.intent.action.yujia"))) {
	                intent2.putExtras(launchIntent);
	                intent2.setAction(launchIntent.getAction());
	             }
	             intent2.setClass(this,MessageBoxActivity.class);
	             startActivity(intent2);
	             finish();
	            }else{
	            initSurface();
	        	goToHomePage();
	            }
			}else{
				initSurface();
			    goToHomePage();
			}
		} else {
		    // With no YujiaActivity instance, navigation waits for surfaceCreated, and
		    // AppUtils.isCancelled is set to true.
		    initSurface();
			AppUtils.isCancelled = true;
		}
	}
	// This runs on every onCreate, even when the splash has already started another screen and
	// finished.
	startService(new Intent(this,TTSService.class));//tts 服务
	PrefsHelper.put("isAppRun", "0", ElvitorLogo.this);
	//启动位置信息上传服务
	Intent intent2 = new Intent();
    intent2.setClass(this, UploadGPSInfoService.class);
    this.startService(intent2);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	if(exitDialog.isShowing()==true){
		exitDialog.dismiss();
	}
	if (null != mediaPlayer) {
	    mediaPlayer.release();
	    mediaPlayer = null;
	}
	// References are cleared so the finished activity keeps nothing alive.
	uiHandler = null;
	launchIntent = null;
	surfaceView = null;
	context = null;
	assetFileDescriptor = null;
    System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	  boolean result = true;
	  switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
    	// 阻止退出
    	exitDialog.show();
    	break;
    default:
    	result = super.onKeyDown(keyCode, event);

	}
	return result;
    }

    @Override
    protected void onStart() {
	super.onStart();
	if (surfaceView != null) {
	    BaseActivity.backView = surfaceView;
	} else {
	    BaseActivity.backView = this.findViewById(R.id.surfaceview);

	}
	DebugLog.log();
    }

    // 当SurfaceView的大小发生改变是执行此方法
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format,
	    int width, int height) {
    }

    // 当Surface第一次开始创建时执行
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
	// Navigation happens once the surface first exists. This callback fires only because
	// initSurface registered it.
	goToHomePage();
    }

    // 当Surface状态发生变化的时候执行
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {

    }

}
