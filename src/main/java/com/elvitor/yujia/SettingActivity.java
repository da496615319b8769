/*
 * Builds a settings page with eight tappable rows and a back button, each wired to its own
 * listener class constructed with this activity. openMorePage is the shared way to open
 * MorePageActivity with an integer "type" extra. The back key explicitly starts YujiaActivity and
 * finishes this page instead of relying on the task stack. The background bitmap follows the other
 * pages: it is decoded in onCreate and recycled in onDestroy.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class SettingActivity extends BaseActivity {
	
	LinearLayout rootLayout;
	
	LinearLayout soundLayout;
	LinearLayout dynamicLayout;
	LinearLayout passwordLayout;
	LinearLayout cancelLayout;
	LinearLayout payLayout;
	LinearLayout helpLayout;
	LinearLayout feedbackLayout;
	LinearLayout aboutLayout;
	
	Button backButton;
	
	/**
	 * onDestroy dismisses it if it is still showing.
	 */
	AlertDialog pendingDialog;
	
	/**
	 * Each call starts a new MorePageActivity, passing type unchanged as the int extra under the
	 * key "type".
	 */
	public final void openMorePage(int type){
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, MorePageActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("type", type);
		intent.putExtras(mBundle);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		rootLayout = (LinearLayout)findViewById(R.id.setting_bg);
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opts);
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		
		DebugLog.trace();
		
		soundLayout = (LinearLayout)findViewById(R.id.yyfg);
		dynamicLayout = (LinearLayout)findViewById(R.id.dtsz);
		passwordLayout = (LinearLayout)findViewById(R.id.mmxg);
		cancelLayout = (LinearLayout)findViewById(R.id.zx);
		payLayout = (LinearLayout)findViewById(R.id.zfkbd);
		helpLayout = (LinearLayout)findViewById(R.id.bzxd);
		feedbackLayout = (LinearLayout)findViewById(R.id.yjfk);
		aboutLayout = (LinearLayout)findViewById(R.id.gy);
		backButton = (Button)findViewById(R.id.setting_btn_back);
		
		// Each row gets its own listener instance, and every one of them is constructed with this
		// activity.
		backButton.setOnClickListener(new SettingBackClickListener(this));
		soundLayout.setOnClickListener(new SettingSoundClickListener(this));
		dynamicLayout.setOnClickListener(new SettingDynamicClickListener(this));
		passwordLayout.setOnClickListener(new SettingPasswordClickListener(this));
		cancelLayout.setOnClickListener(new SettingCancelClickListener(this));
		payLayout.setOnClickListener(new SettingPayClickListener(this));
		helpLayout.setOnClickListener(new SettingHelpClickListener(this));
		feedbackLayout.setOnClickListener(new SettingFeedbackClickListener(this));
		aboutLayout.setOnClickListener(new SettingAboutClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.trace();
		// The dialog is dismissed before the activity's window goes away, so it does not outlive
		// its window.
		if(pendingDialog!=null&&pendingDialog.isShowing()){
			pendingDialog.dismiss();
		}
		// The layout is detached before the bitmap is recycled, so the layout never draws a
		// recycled bitmap.
		BitmapDrawable tempDrawable=(BitmapDrawable)rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		tempDrawable.setCallback(null);
		Bitmap bitmap=tempDrawable.getBitmap();
		bitmap.recycle();
		
		DebugLog.trace();
		// Requests a garbage collection right after the bitmap is recycled; the virtual machine
		// treats the call only as a hint.
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Starts YujiaActivity and finishes this page, and returns true so the default back
			// handling is skipped.
			Intent intent = new Intent();
			intent.setClass(SettingActivity.this, YujiaActivity.class);
			startActivity(intent);
			this.finish();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(rootLayout!=null){
			// Here backView is the whole page root rather than a back button; R.id.friendback is
			// looked up only if rootLayout is still null.
			BaseActivity.backView = rootLayout;
		}else{
			BaseActivity.backView = this.findViewById(R.id.friendback);
		}
		
		DebugLog.trace();
	}
}
