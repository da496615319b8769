/*
 * Shows a personal-settings page whose five menu entries come from string resources, and hands
 * item clicks to SelfInfoItemClickListener. Two dialog helpers, confirm and continue, give their
 * positive buttons to listeners built with this activity. Both negative buttons only dismiss the
 * dialog. A shared page-background bitmap is decoded in onCreate and recycled in onDestroy.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.elvitor.yujia.Adapter.SettingListAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;

public class SelfInfoActivity extends BaseActivity {
	private LinearLayout rootLayout;
	private Button backButton;
	
	ListView listView;
	
	private AlertDialog continueDialog;
	private AlertDialog confirmDialog;
	
	MessageDatabaseHelper dataHelper;
	private SettingListAdapter adapter;
	private String[] menuItems;
	public final void showToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Builds a new dialog on each call and keeps only the latest one in confirmDialog.
	 */
	public final void showConfirmDialog(String title,String content){
		confirmDialog = null;
		confirmDialog = new AlertDialog.Builder(this)
		.setTitle(title).setMessage(content)
		.setPositiveButton("确定", new SelfInfoConfirmOkListener(this))
		.setNegativeButton(" 取消 ", new DismissDialogClickListener(this)).create();
		confirmDialog.show();
	}
	
	/**
	 * Same pattern as showConfirmDialog, but the positive button goes to the continue listener and
	 * only the latest dialog is kept in continueDialog.
	 */
	public final void showContinueDialog(String title,String content){
		continueDialog = null;
		continueDialog = new AlertDialog.Builder(this)
		.setTitle(title).setMessage(content)
		.setPositiveButton("继续", new SelfInfoContinueOkListener(this))
		.setNegativeButton(" 取消 ", new DismissDialogClickListener(this)).create();
		continueDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingselfinfo);
		dataHelper = new MessageDatabaseHelper(this);
		backButton = (Button)findViewById(R.id.selfinfo_btn_back);
		listView = (ListView)findViewById(R.id.selfinfoListview);
		rootLayout = (LinearLayout)findViewById(R.id.setting_bg);
		backButton.setOnClickListener(new FinishClickListener(this));
		
		// The bitmap is decoded as ARGB_8888 with the purgeable and input-shareable options, the
		// same settings the other pages use for this background.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opts);
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		
		DebugLog.trace();
		
		// The entries are the resources foodinfo, messagebox, bindcard, changepassword and
		// clearcontact, in that order.
		menuItems = new String[]{this.getResources().getString(R.string.foodinfo),this.getResources().getString(R.string.messagebox),
				this.getResources().getString(R.string.bindcard),this.getResources().getString(R.string.changepassword),
				this.getResources().getString(R.string.clearcontact)};
		
		adapter = new SettingListAdapter(this, menuItems);
		
		listView.setAdapter(adapter);
		// The click listener receives this activity, so it can call showToast and the two dialog
		// helpers.
		listView.setOnItemClickListener(new SelfInfoItemClickListener(this));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The layout is detached first and the bitmap recycled afterwards, so the layout stops
		// referencing the bitmap before it is freed.
		BitmapDrawable tempDrawable=(BitmapDrawable)rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		tempDrawable.setCallback(null);
		Bitmap bitmap=tempDrawable.getBitmap();
		bitmap.recycle();
		
		DebugLog.trace();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Unlike RegisterVerification, the event still goes to super, so the default back
			// handling runs as well as the finish posted 10 ms later.
			handler.postDelayed(new FinishActivityRunnable(this), 10);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Falls back to a lookup by id when onStart runs before backButton has been set.
		if(backButton!=null){
			BaseActivity.backView = backButton;
		}else{
			BaseActivity.backView = this.findViewById(R.id.selfinfo_btn_back);
		}
		
	}
}
