/*
 * Lists one category of favorites chosen by an integer "type" extra. onCreate sets the title and
 * tip text for types 1 to 3, then starts a FavoritesLoadTask with this activity; that task fills
 * the list, adapter and loading dialog fields. onDestroy recycles the background bitmap, dismisses
 * the dialog, cancels the task and detaches the adapter. Back always schedules a delayed finish.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitor.yujia.Adapter.FavoritesAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.UserContactCollection;

import java.util.ArrayList;

public class FavoritesActivity extends BaseActivity {
	
	Button backButton;
	TextView titleText;
	TextView tipText;
	ListView listView;
	TextView emptyInfoText;
	LinearLayout backgroundLayout;
	
	/**
	 * Read from the launching intent; 1, 2 and 3 select headings, and any other value leaves the
	 * layout's own text.
	 */
	int type;
	/**
	 * Together with adapter, these are the list's backing data; onDestroy clears all of them.
	 */
	ArrayList<String> items;
	FavoritesAdapter adapter;
	UpdateProgressDialog loadingDialog;
	FavoritesLoadTask loadTask;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_activity);
		emptyInfoText = (TextView)findViewById(R.id.fa_medialistISnullINfo);
		backgroundLayout = (LinearLayout)findViewById(R.id.favoritesActivity_bg);
		// The decoded bitmap belongs to this activity and is recycled in onDestroy.
		BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opt);
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		DebugLog.trace();
		backButton = (Button)findViewById(R.id.favoritesActivity_back);
		titleText = (TextView)findViewById(R.id.favoritesActivity_tittle_txt);
		tipText = (TextView)findViewById(R.id.favoritesActivity_titlepoint);
		listView = (ListView)findViewById(R.id.favoritesActivityList);
		
		// The list is not clickable as a whole; any item interaction must come from the adapter's
		// own views.
		listView.setClickable(false);
		
		// A missing extras bundle gives type 0, and Bundle.getInt also returns 0 for an absent
		// key, so both cases fall to the default branch.
		Bundle bd = this.getIntent().getExtras();
		if(bd != null)
		{
			type = bd.getInt("type");
		}
		else
			type = 0;
		DebugLog.trace();
		
		backButton.setOnClickListener(new FavoritesBackClickListener(this));
		
		switch(type)
		{
		case 1:
			titleText.setText("服务名称");
			tipText.setText("温馨提示：呼叫以下实名，就能获得相应的服务哦！");
			break;
		case 2:
			titleText.setText("位置收藏");
			tipText.setText("温馨提示：直接说出收藏的目的地，就能开始导航啦！");
			break;
		case 3:
			titleText.setText("媒体收藏");
			tipText.setText("温馨提示：用说的方式来收听您收藏的节目！");
			break;
		default:
			break;
		}
		
		loadTask = new FavoritesLoadTask(this);
		// An empty array is passed as the task's parameters, so the task does not depend on any
		// input handed in here.
		loadTask.execute(new UserContactCollection[0]);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.trace();
		// The cast expects the BitmapDrawable set in onCreate; the background is detached and its
		// callback cleared before the bitmap is recycled.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) backgroundLayout.getBackground();
		backgroundLayout.setBackgroundResource(0);
		bitmapDrawable.setCallback(null);
		Bitmap bitmap = bitmapDrawable.getBitmap();
		bitmap.recycle();
		DebugLog.trace();
		if(loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		// cancel(true) allows the running task to be interrupted, and nulling the field means a
		// later onDestroy path will not cancel it twice.
		if(loadTask != null)
		{
			loadTask.cancel(true);
			loadTask = null;
		}
		items = null;
		// Detaching the adapter drops the list's reference to the adapter and its items along with
		// the fields.
		listView.setAdapter(null);
		adapter = null;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			handler.postDelayed(new FavoritesFinishRunnable(this), 10);
		}
		else
		{
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
	@Override
	protected void onStart() {
		// Makes the back button the inherited backView, looking it up by id if the field is null.
		super.onStart();
		if(backButton != null)
		{
			backView = backButton;
		}
		else
		{
			backView = findViewById(R.id.favoritesActivity_back);
		}
		DebugLog.trace();
	}
}
