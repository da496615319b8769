/*
 * Collects a text feedback message of up to 130 characters and reports results with toasts.
 * onCreate wires a done listener, a back listener and a text watcher, each given this activity,
 * and creates the handler that showMessage and onKeyDown post to. Submission state lives in the
 * public isSubmitting and loadingDialog fields, which the helper classes can reach. onDestroy only
 * recycles the background bitmap.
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
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

public class FeedBack extends BaseActivity {
	
	Button backButton;
	Button doneButton;
	LinearLayout backgroundLayout;
	EditText editText;
	/**
	 * Starts as an empty string, so reading it before any edit never sees null.
	 */
	String content = "";
	/**
	 * Created at the end of onCreate; showMessage and onKeyDown use it, so neither may run before
	 * onCreate completes.
	 */
	Handler uiHandler;
	AlertDialog alertDialog;
	public UpdateProgressDialog loadingDialog;
	FeedbackSubmitTask submitTask;
	TextView countHint;
	/**
	 * Character limit shown in the hint; set to 130 in onCreate and available to the text watcher
	 * through this activity.
	 */
	int maxLength ;
	/**
	 * Public flag reset to false in onCreate, presumably set by helpers around a submission.
	 */
	public boolean isSubmitting;
	
	/**
	 * Shows msg as a short toast, then schedules one follow-up after 2000 ms: the login redirect
	 * for one exact account-error message, and otherwise the toast-dismiss runnable. msg must not
	 * be null, because equals is called on it.
	 */
	public final void showMessage(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		if(msg.equals("抱歉，您的账号异常，请重新登录！"))
		{
			uiHandler.postDelayed(new LoginRedirectRunnable(this), 2000);
		}
		else
		{
			uiHandler.postDelayed(new ToastDismissRunnable(this), 2000);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		maxLength = 130;
		countHint = (TextView)findViewById(R.id.txt_tittle_specialnote);
		// Example: with maxLength at 130, the hint displays the number 130 inside the fixed prefix
		// and suffix.
		countHint.setText("(你当前可以输入" + maxLength + "个字符)");
		backButton = (Button)findViewById(R.id.feedback_back);
		doneButton = (Button)findViewById(R.id.feedback_btn_done);
		backgroundLayout = (LinearLayout)findViewById(R.id.feedbackLY);
		editText = (EditText)findViewById(R.id.feedback_edit);
		BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // This bitmap is owned by the activity and recycled in onDestroy.
        Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opt);
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		DebugLog.trace();
		
		doneButton.setOnClickListener(new FeedbackDoneClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		// The watcher receives the activity, so it can update countHint and read maxLength.
		editText.addTextChangedListener(new FeedbackTextWatcher(this));
		uiHandler = new Handler();
		isSubmitting = false;
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The cast assumes the background set in onCreate is still in place; clearing it and its
		// callback first keeps the freed bitmap from being drawn.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) backgroundLayout.getBackground();
		backgroundLayout.setBackgroundResource(0);
		bitmapDrawable.setCallback(null);
		Bitmap bitmap = bitmapDrawable.getBitmap();
		bitmap.recycle();
		DebugLog.trace();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back posts the finish 10 ms later on this activity's own uiHandler, not the
			// inherited handler, and is always reported as consumed.
			uiHandler.postDelayed(new FinishActivityRunnable(this), 10);
		}
		else
		{
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
	@Override
	protected void onStart() {
		// backView is pointed at the back button, or found by id if the field is null.
		super.onStart();
		if(backButton != null)
		{
			backView = backButton;
		}
		else
		{
			backView = findViewById(R.id.feedback_back);
		}
		DebugLog.trace();

	}
}
