/*
 * Runs the saved-positions screen. A PositionLoadTask fetches the list for the stored phone number
 * and fills the ListView through positionAdapter. The "IsPoiChanged" preference acts as a reload
 * flag: onCreate resets it to "0" before the first load, and onResume loads again whenever other
 * code has set it to anything else. A checkbox for showing marks is restored from the "showMark"
 * preference, and onEmpty, called through OnEmptyListener, reveals the empty-list text.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitor.yujia.Adapter.OnEmptyListener;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PositionCollect extends BaseActivity implements
		OnEmptyListener {

	 private RelativeLayout rootLayout;// 背景布局
	private Button mapButton;//地图
	ListView listView;// 位置收藏列表
	CheckBox markCheckBox;
	 UpdateProgressDialog progressDialog;
	 private Button backButton;// 返回按钮
	com.elvitor.yujia.Adapter.PositionCollectAdapter positionAdapter;//列表填充adapter
	TextView emptyInfoText;//位置收藏为空时候提示
	/**
	 * Public and created here so that other classes can read or fill it; it is never null.
	 */
	public List<Map<String, String>> positionList=new ArrayList<Map<String,String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.positioncollect);	
		emptyInfoText = (TextView) findViewById(R.id.fa_positionlistISnullINfo);
		backButton = (Button) findViewById(R.id.postioncollect_back);
		mapButton=(Button)findViewById(R.id.gotomap);
		markCheckBox=(CheckBox)findViewById(R.id.showmark);
		rootLayout = (RelativeLayout) findViewById(R.id.positionCollect);
		listView = (ListView) findViewById(R.id.postioncollectList);
		//设置背景
		BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		//加载上次退出该界面该界面保存的勾选信息
		Boolean showMark=PrefsHelper.getBoolean("showMark", this);
		// The checkbox is set only when the stored value is true; otherwise it keeps the state
		// from the layout.
		if (showMark) {
			markCheckBox.setChecked(showMark);
		}
		//重置是否重新获取poi的数据为未改变
		PrefsHelper.putString("IsPoiChanged", "0", this);
		 PositionLoadTask positionTask = new PositionLoadTask(this);	
		 // Keeping the animation drawing cache keeps the cached drawing of this layout for
		 // animations instead of rebuilding it.
		 rootLayout.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
         // The phone number is the task's only parameter and decides whose positions are loaded.
         positionTask.execute(new String[]{AppUtils.getPhoneNumber(this)});
		backButton.setOnClickListener(new PositionCollectBackClickListener(this));
		mapButton.setOnClickListener(new PositionMapClickListener(this));
		markCheckBox.setOnClickListener(new PositionMarkClickListener(this));
		listView.setOnItemClickListener(new PositionItemClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapDrawable bd = (BitmapDrawable) rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();
	}
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// handler is inherited from BaseActivity; the back-key work runs 20 ms later while the
			// event still goes to the default handling.
			handler.postDelayed(new PositionBackKeyRunnable(this), 20L);
		}
		return super.onKeyDown(keyCode,event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Any value other than "0" starts a fresh load, for example after positions were changed
		// on another screen.
		if (!PrefsHelper.getString("IsPoiChanged", this, "0").equals("0")) {
			PositionLoadTask positionTask = new PositionLoadTask(this);		
	        positionTask.execute(new String[]{AppUtils.getPhoneNumber(this)});
		}
		if (positionAdapter!=null) {
			// Any dialog the adapter opened is dismissed when the screen returns.
			positionAdapter.dismissDialog();
		}
	}
	@Override
	public final void onEmpty() {
		// Only shows the hint; nothing in this class hides it again once shown.
		emptyInfoText.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onStart() {
		super.onStart();
		 if (backButton != null) {
	            backView = backButton;
	        } else {
	            backView = findViewById(R.id.postioncollect_back);
	        }
	}
}
