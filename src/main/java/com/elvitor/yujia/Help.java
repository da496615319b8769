/*
 * Shows a help screen with a decoded background image, a back button and a list of three help
 * topics. The list is fed to SettingListAdapter2 and its clicks go to a HelpItemClickListener.
 * onDestroy takes the background back and recycles its bitmap. The back key posts a
 * HelpFinishRunnable on the inherited handler 10 ms later instead of finishing at once.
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

import com.elvitor.yujia.Adapter.SettingListAdapter2;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class Help extends BaseActivity
{
	Button backButton;
	ListView listView;
	SettingListAdapter2 adapter;
	LinearLayout rootLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		rootLayout=(LinearLayout)findViewById(R.id.help_bg);
		
		
		// Same decode options as the other screens: ARGB_8888 with the purge and share flags set.
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;   //选择可以较好的保存透明元素的编码方式   
		opt.inPurgeable = true;  
		opt.inInputShareable = true;   
		//获取资源图片  
		Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		rootLayout.setBackgroundDrawable(drawable);
		
		DebugLog.trace();
		
		backButton=(Button)findViewById(R.id.help_back);
		listView=(ListView)findViewById(R.id.helpList);
		
		backButton.setOnClickListener(new HelpCloseListener(this));
		
		// The order of these titles sets the list positions that the item click listener receives.
		String list[] = {"语驾操作概览","如何添加联系人","服务名称"};
		adapter = new SettingListAdapter2(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HelpItemClickListener(this));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		backButton=null;
		listView=null;
		// The cast holds because onCreate set a BitmapDrawable; the background is removed from the
		// layout and its callback cleared before the bitmap is recycled.
		BitmapDrawable bitmapDrawable= (BitmapDrawable)rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		bitmapDrawable.setCallback(null);
		bitmapDrawable.getBitmap().recycle();
		DebugLog.trace();
		System.gc();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Returns true so the default back handling does not also run.
			handler.postDelayed(new HelpFinishRunnable(this),10);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onStart() 
	{
		super.onStart();
		// backView, inherited from BaseActivity, gets the back button; the view is looked up if
		// the field is still null.
		if(backButton!=null)
			backView=backButton;
		else
			backView=findViewById(R.id.help_back);
	}
	
	
}
