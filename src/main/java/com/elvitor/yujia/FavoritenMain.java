/*
 * Menu screen with five buttons, each wired to its own click listener, drawn over a decoded
 * background bitmap that onDestroy recycles. The "type" extra selects a slide-in transition only
 * when it equals 7, and the back key is consumed and turned into a MainFinishRunnable posted 10 ms
 * later on the inherited handler.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class FavoritenMain extends BaseActivity {
	

	Button friendsButton;
	Button positionButton;
	Button mediaButton;
	Button backButton;
	Button defaultButton;
	LinearLayout rootLayout;
	
	int menuType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// type stays 0 when the intent carries no extras.
		Bundle bu = this.getIntent().getExtras();
		int type = 0;
		if(null != bu){
			type = bu.getInt("type");
		}
		
		DebugLog.b();
		
		menuType = type;
		// The slide transition is applied before setContentView for type 7 only; e.g. type 0 keeps
		// the default animation.
		if(menuType == 7)
		{
			super.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
		setContentView(R.layout.favoriten_main);
		rootLayout = (LinearLayout) this.findViewById(R.id.favoritemain_bg);
		
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true; 
		options.inInputShareable = true; 
		Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		rootLayout.setBackgroundDrawable(drawable);			

		DebugLog.b();
		
		friendsButton = (Button) this.findViewById(R.id.btnfriends);
		positionButton = (Button) this.findViewById(R.id.btnpositon);
		mediaButton = (Button) this.findViewById(R.id.btnmedia);
		backButton = (Button) this.findViewById(R.id.more_btn_back);
		defaultButton = (Button) this.findViewById(R.id.btndefault);
		backButton.setOnClickListener(new MainFinishClickListener(this));
		friendsButton.setOnClickListener(new MainFriendsClickListener(this));
		positionButton.setOnClickListener(new MainPositionClickListener(this));
		mediaButton.setOnClickListener(new MainFavoritesClickListener(this));
		defaultButton.setOnClickListener(new MainFavoritesHistoryClickListener(this));
	
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		friendsButton = null;
		positionButton = null;
		mediaButton = null;
		backButton= null;
		defaultButton=null;
		// The background is detached and its callback cleared before the bitmap is recycled;
		// rootLayout must still hold the BitmapDrawable set in onCreate.
		BitmapDrawable drawable = (BitmapDrawable) rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		drawable.setCallback(null);
		drawable.getBitmap().recycle();
		DebugLog.b();
		System.gc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back always returns true so the default back action does not run, leaving the finish to
		// the posted runnable.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = true;
			handler.postDelayed(new MainFinishRunnable(this) , 10);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// backView points at the back button, looked up again if the field is null.
		if (backButton != null) {
			BaseActivity.backView = backButton;
		} else {
			BaseActivity.backView = findViewById(R.id.more_btn_back);
		}
		DebugLog.b();
	}
}
