/*
 * Runs the phone-verification step of registration: the user enters a phone number, requests a
 * code, then submits the number and the code together. onClick checks the input and starts a
 * SendCodeAsyncTask or a VerifyCodeAsyncTask, each built with this activity. Any earlier task of
 * the same kind is cancelled first, so at most one of each is tracked. Dialog cancel, dialog
 * dismiss and onDestroy all cancel both tasks. onCreate reads type from the intent extras, and for
 * type "2" it also reads the card number and password.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterVerification extends BaseActivity implements DialogInterface.OnCancelListener
		,DialogInterface.OnDismissListener,View.OnClickListener{
	private LinearLayout rootLayout;
	private Button backButton;
	
	EditText phoneInput;
	EditText codeInput;
	private Button sendButton;
	private Button nextButton;
	
	SendCodeAsyncTask sendCodeTask;
	VerifyCodeAsyncTask verifyCodeTask;
	
	/**
	 * Read from the launching intent's extras; onCreate checks it against "1" and "2".
	 */
	String type;
	String cardNumber;
	String phone;
	String code;
	String cardPassword;
	
	/**
	 * Created in onCreate; onKeyDown posts the delayed finish through it.
	 */
	Handler handler;
	
	AlertDialog dialog;
	UpdateProgressDialog loadingDialog;
	AlertDialog retryDialog;
	
	boolean isRunning;
	
	/**
	 * Accepts exactly 11 digits whose first two are 13, 15 or 18. For example "13812345678"
	 * matches, while "14712345678" and the 10-digit "1381234567" do not. The pattern is compiled
	 * again on every call.
	 */
	public static boolean isValidPhone(String phone){
		Pattern p = Pattern.compile("^(13[0-9]|15[0-9]|18[0-9])[0-9]{8}$"); 
		Matcher m = p.matcher(phone); 
		return m.matches();
	}

	/**
	 * Each call builds a new dialog and overwrites retryDialog, so onDestroy can dismiss only the
	 * most recent one. type goes to the retry listener unchanged.
	 */
	public final void showRetryDialog(int type,String title,String text){
		retryDialog = null;
		retryDialog = new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(text)
		.setPositiveButton("重试", new RetryClickListener(this,type))
		.setNegativeButton(" 取消 ", new DismissDialogClickListener(this))
		.create();
		retryDialog.show();
	}
	
	public final void showToast(String content){
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Cancelling any dialog that reports to this listener stops both network tasks and clears
	 * their fields, so a later click starts fresh ones.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if(sendCodeTask!=null){
			sendCodeTask.cancel(true);
			sendCodeTask = null;
		}
		if(verifyCodeTask!=null){
			verifyCodeTask.cancel(true);
			verifyCodeTask = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.vertify_next:
			phone = phoneInput.getText().toString();
			code = codeInput.getText().toString();
			// The phone is checked first, then its format, then the code, so the user sees a toast
			// for the first problem found only.
			if(phone==null||phone.equals("")){
				showToast("请输入手机号和验证码！");
			}else{
				if(isValidPhone(phone)){
					if(code==null||code.equals("")){
						showToast("请输入验证码！");
					}else{
						// Cancelling the previous task before starting a new one keeps at most one
						// verification tracked, so a second tap restarts the request rather than
						// queuing it.
						if(verifyCodeTask!=null){
							verifyCodeTask.cancel(true);
							verifyCodeTask = null;
						}
						verifyCodeTask = new VerifyCodeAsyncTask(this);
						// Arguments are passed in the order phone, then code.
						verifyCodeTask.execute(new String[]{phone,code});
					}
				}else{
					showToast("您输入的手机号不合法，请重新输入！");
				}
			}
			break;
		case R.id.vertify_btn:
			phone = phoneInput.getText().toString();
			if(phone==null||phone.equals("")){
				showToast("请输入手机号！");
			}else{
				if(isValidPhone(phone)){
					if(sendCodeTask!=null){
						sendCodeTask.cancel(true);
						sendCodeTask = null;
					}
					sendCodeTask = new SendCodeAsyncTask(this);
					sendCodeTask.execute(new String[]{phone});
				}else{
					showToast("您输入的手机号不合法，请重新输入！");
				}
			}
			
			break;
		case R.id.vertify_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register3);
		
		rootLayout = (LinearLayout)findViewById(R.id.vertification_bg);
		backButton = (Button)findViewById(R.id.vertify_back);
		phoneInput = (EditText)findViewById(R.id.vertifyphonenum);
		codeInput = (EditText)findViewById(R.id.vertifynum);
		sendButton = (Button)findViewById(R.id.vertify_btn);
		nextButton = (Button)findViewById(R.id.vertify_next);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opts);
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		
		phoneInput.setOnKeyListener(new PhoneKeyListener(this));
		codeInput.setOnKeyListener(new CodeKeyListener(this));
		
		Bundle mBundle = getIntent().getExtras();
		if(mBundle!=null){
			type = mBundle.getString("type");
			// Only type "2" pulls extra fields; type "1" and any other value leave cardNumber and
			// cardPassword null.
			if(type.equals("1")){
			}else if(type.equals("2")){
				cardNumber = mBundle.getString("cardNumber");
				cardPassword = mBundle.getString("cardPsw");
			}
		}
		
		handler = new Handler();
		isRunning = false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The background is detached before its bitmap is recycled, so the view no longer draws a
		// recycled bitmap.
		BitmapDrawable tempDrawable=(BitmapDrawable)rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		tempDrawable.setCallback(null);
		Bitmap bitmap=tempDrawable.getBitmap();
		bitmap.recycle();
		
		if(sendCodeTask!=null){
			sendCodeTask.cancel(true);
			sendCodeTask = null;
		}
		if(verifyCodeTask!=null){
			verifyCodeTask.cancel(true);
			verifyCodeTask = null;
		}
		
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		if(retryDialog!=null&&retryDialog.isShowing()){
			retryDialog.dismiss();
		}
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(sendCodeTask!=null){
			sendCodeTask.cancel(true);
			sendCodeTask = null;
		}
		if(verifyCodeTask!=null){
			verifyCodeTask.cancel(true);
			verifyCodeTask = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Finishing is posted 10 ms later and the event is consumed by returning true, so the
			// default back handling does not also run.
			handler.postDelayed(new FinishActivityRunnable(this), 10);
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(backButton!=null){
			// backView is static on BaseActivity, so it points at whichever activity started most
			// recently.
			BaseActivity.backView = backButton;
		}else{
			BaseActivity.backView = this.findViewById(R.id.vertify_back);
		}
		DebugLog.trace();
	}
}
