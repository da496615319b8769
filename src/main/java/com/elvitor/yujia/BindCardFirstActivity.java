/*
 * Builds the card-binding screen: it decodes a full-screen background bitmap, gives each of four
 * buttons a listener object that receives this activity, and on creation starts one of two
 * background tasks, chosen from the stored "IsLogined" preference. The bitmap installed in
 * onCreate stays with the background layout until onDestroy recycles it. onStart publishes the
 * back button through the shared static BaseActivity.backView, and the back key works through a
 * short delayed post.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

public class BindCardFirstActivity extends BaseActivity {
	
	LinearLayout bindLayoutOne;
	
	private LinearLayout backgroundLayout;
	
	LinearLayout bindLayoutTwo;
	
	private Button backButton;
	
	private ImageButton bindButton;
	
	private ImageButton removeBindButton;
	
	TextView mainTelView;
	
	TextView secondTelView;
	
	TextView titlePoint;
	
	private ImageButton rebindButton;
	LoadCardInfoTask bindStatusTask;
	
	UpdateProgressDialog tipView;
	private AlertDialog alertDialog;
	
	boolean isLogined;
	
	private LoginTask loginCheckTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindcardfirst);
		
		rebindButton = (ImageButton) findViewById(R.id.rebind);
		bindButton = (ImageButton) findViewById(R.id.bind);
		removeBindButton = (ImageButton) findViewById(R.id.removebind);
		backButton = (Button) findViewById(R.id.bindfirst_back);
		mainTelView = (TextView) findViewById(R.id.maintel);
		secondTelView = (TextView) findViewById(R.id.secondtel);
		bindLayoutOne = (LinearLayout) findViewById(R.id.bindbtn1);
		backgroundLayout = (LinearLayout) findViewById(R.id.bindfirst_bg);
		bindLayoutTwo = (LinearLayout) findViewById(R.id.bindbtn2);
		titlePoint = (TextView) findViewById(R.id.titlepoint);
		// ARGB_8888 keeps full colour at four bytes per pixel; the purgeable and input-shareable
		// flags let the decoder drop pixel data under memory pressure and decode it again later.
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;  
		opt.inPurgeable = true;  
		opt.inInputShareable = true;  
		Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
		backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		DebugLog.trace();
		backButton.setOnClickListener(new BindCardFirstFinishListener(this));
		bindButton.setOnClickListener(new BindCardFirstStartBindListener(this));
		rebindButton.setOnClickListener(new BindCardFirstNextClickListener(this));
		removeBindButton.setOnClickListener(new UnbindConfirmClickListener(this));

		// The preference defaults to "0" when unset, so a first run takes the LoginTask branch
		// with isLogined set true; any other stored value sets isLogined false and runs
		// LoadCardInfoTask, so exactly one of the two tasks starts per creation.
		String islog = PrefsHelper.getString("IsLogined", this, "0");
		if (islog.equals("0")) {
			isLogined = true;
			if (loginCheckTask != null) {
				loginCheckTask.cancel(true);
				loginCheckTask = null;
			}
			loginCheckTask = new LoginTask(this);
			loginCheckTask.execute();
		}
		else {
			isLogined = false;
			bindStatusTask = new LoadCardInfoTask(this);
			bindStatusTask.execute();
		}
		
	}
	
	/**
	 * Each call builds a new dialog and overwrites alertDialog; handleType goes unchanged to the
	 * positive-button listener, so one dialog serves several confirm actions told apart only by
	 * that number.
	 */
	public final void showConfirmDialog(final int handleType, String title, String msg) {
		alertDialog = null;
		alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", new BindCardDialogClickListener(this, handleType))
				.setNegativeButton(" 取消 ", new DialogDismissClickListener(this)).create();
		alertDialog.show();
	}
	
	public final void showToast(final String msg) {
		Toast.makeText(BindCardFirstActivity.this, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cast relies on onCreate having installed a BitmapDrawable; the background is cleared
		// before recycle so the layout never draws a recycled bitmap, and setCallback(null)
		// detaches the drawable from the view.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) backgroundLayout.getBackground();  
		backgroundLayout.setBackgroundResource(0);  
		bitmapDrawable.setCallback(null);
		bitmapDrawable.getBitmap().recycle();
		DebugLog.trace();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Returning true consumes the back key; FinishBindCardFirstRunnable is posted on the
        	// handler 10 ms later instead of running here.
        	handler.postDelayed(new FinishBindCardFirstRunnable(this), 10);
            return true; 
        }
        return super.onKeyDown(keyCode, event);  
   }
	
	@Override
	protected void onStart() {
		super.onStart();
		// The lookup by id covers a null field; either way the shared static backView ends up
		// holding this screen's back button.
		if (backButton != null) {
            BaseActivity.backView = backButton;
        }
        else {
            BaseActivity.backView = findViewById(R.id.bindfirst_back);
        }
	}
}
