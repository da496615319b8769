/*
 * Runs a personal-info screen that shows the stored phone number at once and leaves the package
 * and service-time fields for a background task to fill. The value of the "IsLogined" preference
 * decides which task starts: PersonalInfoTask or PersonalInfoLoginTask. showMessage uses the same
 * toast-then-delayed-follow-up pattern as the other account screens. The background bitmap, both
 * tasks and both dialogs are released in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

public class PersonalInfo extends BaseActivity {

	Button backButton;//返回上一级按钮
	TextView nameText;//用户名
	TextView packageText;//套餐
	TextView timeText;//服务时长
	AlertDialog errorDialog;
	public UpdateProgressDialog progressDialog;
	LinearLayout rootLayout;//父布局
	PersonalInfoTask infoTask;
	public boolean loggedIn;
	Handler uiHandler;
	PersonalInfoLoginTask loginTask;
	
	public final void showMessage(String message){
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		// Only the exact account-error text leads to the login redirect after 2000 ms; any other
		// message dismisses the screen after the same delay.
		if(message.equals("抱歉，您的账号异常，请重新登录！")){
			uiHandler.postDelayed(new LoginRedirectRunnable(this), 2000L);
		}
		else{
			uiHandler.postDelayed(new PersonalInfoDismissRunnable(this), 2000L);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfo);
		nameText = (TextView) findViewById(R.id.txt_name);
		String phone =  AppUtils.getPhoneNumber(this);
		nameText.setText(phone);
		packageText = (TextView) findViewById(R.id.txt_taocan);
		timeText = (TextView) findViewById(R.id.txt_tel_time);
		backButton = (Button) findViewById(R.id.personalinfo_back);
		rootLayout  = (LinearLayout) findViewById(R.id.personalinfoLY);
		//设置背景
	      BitmapFactory.Options opt = new BitmapFactory.Options();
	        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        opt.inPurgeable = true;
	        opt.inInputShareable = true;
	        Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
		// The decoded bitmap is owned here and recycled in onDestroy, which casts the background
		// back to BitmapDrawable.
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		backButton.setOnClickListener(new FinishClickListener(this));
		uiHandler = new Handler();
		// A stored "0", which is also the default when the key is missing, sets loggedIn true and
		// runs the info task. Any other value sets loggedIn false and runs the login task with a
		// single empty string.
		if (PrefsHelper.getString("IsLogined", this, "0").equals("0")) {
			loggedIn = true;
			if (infoTask != null) {
                infoTask.cancel(true);
                infoTask = null;
            }
            infoTask = new PersonalInfoTask(this);
            // The info task is started with an empty Integer array, so it gets no parameters.
            infoTask.execute(new Integer[0]);
		}else {
			loggedIn = false;
			loginTask = new PersonalInfoLoginTask(this);
			 loginTask.execute(new String[] { "" });
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapDrawable bd = (BitmapDrawable) rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		bd.setCallback(null);
		// The bitmap is recycled only after the view has let go of it, so nothing draws it
		// afterwards.
		bd.getBitmap().recycle();
		if (loginTask != null) {
			// Both tasks are cancelled with interruption allowed and the references cleared, so no
			// result is delivered to a destroyed screen.
			loginTask.cancel(true);
			loginTask = null;
		}
		if (infoTask != null) {
			infoTask.cancel(true);
			infoTask = null;
		}
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Finishing is posted 10 ms later, and the key event still goes to the default
			// handling.
			uiHandler.postDelayed(new FinishActivityRunnable(this), 10);
		}
		return super.onKeyDown(keyCode, event);
	}
	 @Override
		protected void onStart() {
			super.onStart();
			 if (backButton != null) {
		            backView = backButton;
		        } else {
		            backView = findViewById(R.id.personalinfo_back);
		        }
	  }

}
