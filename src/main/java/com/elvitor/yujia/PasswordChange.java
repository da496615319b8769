/*
 * Runs the change-password form, with old, new and confirm fields. The done button and a key
 * listener on the confirm field start the change through their listener classes, and a task held
 * in changeTask does the work. showMessage shows the result as a toast and, two seconds later,
 * either sends the user to login or dismisses the screen. The decoded background bitmap and any
 * running task or dialog are released in onDestroy.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

public class PasswordChange extends BaseActivity {

	EditText oldPasswordEdit;//原密码
	EditText newPasswordEdit;//新密码
	EditText confirmPasswordEdit;//确认密码
	Button doneButton;//确认按钮
	LinearLayout rootLayout;//父布局
	Button backButton;//返回按钮
	
	String pendingText;
	public boolean busy;
	PasswordChangeTask changeTask;
	AlertDialog progressDialog;
	public UpdateProgressDialog updateDialog;
	String oldPassword = "";//旧密码
	String newPassword = "";//新密码
	Handler uiHandler;
	/**
	 * 显示提示信息
	 * 
	 * @param msg
	 */
	public final void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		// Only the exact account-error text leads to the login redirect; every other message
		// schedules the dismiss runnable, and both run after 2000 ms.
		if (msg.equals("抱歉，您的账号异常，请重新登录！")) {
			uiHandler.postDelayed(new LoginRedirectRunnable(this), 2000L);
		} else {
			uiHandler.postDelayed(new PasswordChangeDismissRunnable(this), 2000L);
		}
		// When the old password is wrong or the two new entries differ, all three fields are
		// cleared so that the user types everything again.
		if (msg.equals("原始密码不正确！") || msg.equals("两次输入的密码不一致！")) {
			confirmPasswordEdit.setText(null);
			newPasswordEdit.setText(null);
			oldPasswordEdit.setText(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordchage);
		oldPasswordEdit = (EditText) findViewById(R.id.oldpassword_edit);
		newPasswordEdit = (EditText) findViewById(R.id.newpassword_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmpassword_edit);
		backButton = (Button) findViewById(R.id.passwordchage_back);
		doneButton = (Button) findViewById(R.id.passwordchange_btn_done);
		rootLayout = (LinearLayout) findViewById(R.id.passwordchageLY);
		//设置背景
		BitmapFactory.Options opt = new BitmapFactory.Options();
        // ARGB_8888 decodes the background at full colour depth, and the purgeable and
        // input-shareable flags let the system reclaim the pixel memory.
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
		// This activity owns the decoded bitmap and recycles it itself in onDestroy.
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		
		backButton.setOnClickListener(new FinishClickListener(this));
		doneButton.setOnClickListener(new PasswordChangeDoneClickListener(this));
		confirmPasswordEdit.setOnKeyListener(new PasswordChangeConfirmKeyListener(this));
		
		// A Handler with no arguments binds to the current thread's looper, which is the main
		// thread here, so the runnables it posts may touch views.
		uiHandler = new Handler();
		busy = false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//回收图片
		BitmapDrawable bd = (BitmapDrawable) rootLayout.getBackground();
		// The drawable is detached from the view before its bitmap is recycled, so the view never
		// draws a recycled bitmap.
		rootLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();
		if (changeTask != null) {
			changeTask.cancel(true);
			changeTask = null;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Finishing is posted 10 ms later while the key event still goes to the default
			// handling.
			uiHandler.postDelayed(new FinishActivityRunnable(this), 10);
		}
		return super.onKeyDown(keyCode,event);
	}
	 @Override
		protected void onStart() {
			super.onStart();
			 if (backButton != null) {
		            backView = backButton;
		        } else {
		            backView = findViewById(R.id.passwordchage_back);
		        }
	  }
}
