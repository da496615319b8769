/*
 * Shows the user's media favorites in a WebView. onCreate decodes a background bitmap, builds a
 * request URL that carries the stored phone number and password, both encrypted with a random
 * per-launch key, and configures a transparent, JavaScript-enabled WebView. It then attaches
 * helper listener classes, each given this activity so they can reach its fields. The back key
 * walks the WebView history, or hands off to login, a delayed finish or FavoritenMain, depending
 * on the needLogin and isExiting flags. onDestroy dismisses the dialog, destroys the WebView and
 * recycles the bitmap that onCreate created, so the two methods must stay paired.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crypto.util.Encryptor;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

public class FavoritenMedia extends BaseActivity implements DialogInterface.OnDismissListener{
	
	Button backButton;
	TextView titleText;
	UpdateProgressDialog loadingDialog;
	WebView webView;
	LinearLayout webContainer;
	LinearLayout backgroundLayout;
	/**
	 * Checked first in onKeyDown; while true, every back press goes to the login screen instead of
	 * navigating.
	 */
	boolean needLogin = false;
	/**
	 * Public so that helper classes holding this activity can set it; when true, back schedules a
	 * finish rather than navigating.
	 */
	public boolean isExiting = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favoriten_media);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		isExiting = false;
		backgroundLayout = (LinearLayout)findViewById(R.id.favorite_media_bg);
		// ARGB_8888 keeps full colour for the background, and the purgeable and input-shareable
		// flags let older platforms reclaim the pixel memory; this activity owns the resulting
		// bitmap and recycles it in onDestroy.
		BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opt);
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		DebugLog.trace();
		webContainer = (LinearLayout)findViewById(R.id.media_webbg);
		backButton = (Button)findViewById(R.id.more_btn_back);
		webView = (WebView)findViewById(R.id.wv);
		titleText = (TextView)findViewById(R.id.favorite_media_tittle);
		
		// get login info 
		String phone = AppUtils.getPhoneNumber(this);
	    String password = AppUtils.getStoredValue(this);
	    // A new random key is made on every onCreate, so the encrypted query differs on each
	    // launch even for the same credentials.
	    String userKey = AppUtils.randomString();
	    // Two layers: phone and password are each encrypted with userKey, then the whole query
	    // string, including userKey itself, is encrypted again with the fixed literal key so the
	    // receiver can recover userKey and then the inner fields.
	    String result = Encryptor.encrypt("usertel="+Encryptor.encrypt(phone,userKey)+"&userpwd="+Encryptor.encrypt(password,userKey)+"&userKey="+userKey,"ENCRYPTION_KEY");
	    // The encrypted blob is appended straight after "?" with no parameter name.
	    String url = AppUtils.mediaFavoritesUrl+"?"+result;

	    // The SDK string is parsed as an integer; setLayerType exists only from API level 11, and
	    // software rendering lets the transparent WebView show the bitmap behind it.
	    if( Integer.parseInt(Build.VERSION.SDK) >= 11 ){
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
			}
			else
			{
			    // Pre-11 path: an alpha-0 colour gives the same transparency without a layer type.
			    webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
			}
	    
	    WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
	    webView.loadUrl(url);
	    webView.setWebViewClient(new MediaWebViewClient(this));
	    webView.setWebChromeClient(new MediaWebChromeClient(this));
	    backButton.setOnClickListener(new MediaBackClickListener(this));
	    webView.setOnLongClickListener(new MediaLongClickListener(this));      
	}  
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		backButton = null;
		titleText = null;
		// A showing dialog is dismissed before the reference is dropped so its window is not left
		// attached to a destroyed activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		// Loading is stopped before destroy so no page work continues on the released WebView.
		webView.stopLoading();
		webView.destroy();
		
		// The cast relies on the background still being the BitmapDrawable set in onCreate; any
		// other drawable would throw here. The background is detached and its callback cleared
		// before recycle, so the view never draws the freed bitmap.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) backgroundLayout.getBackground();
		backgroundLayout.setBackgroundResource(0);
		bitmapDrawable.setCallback(null);
		Bitmap bitmap = bitmapDrawable.getBitmap();
		bitmap.recycle();
		DebugLog.trace();
		System.gc();
		
	}
	

	/**
	 * Finishing after starting LoginActivity removes this screen from the back stack, so leaving
	 * login does not return here.
	 */
	public final void goToLogin()
	{
		Intent intent = new Intent(FavoritenMedia.this, LoginActivity.class);
		startActivity(intent);
		FavoritenMedia.this.finish();
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		if(webView != null)
		{
			DebugLog.trace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(needLogin)
			{
				goToLogin();
				
			}
			else if(isExiting)
			{
				// The finish runnable goes through the inherited handler with a 10 ms delay, so it
				// runs after this key event is fully handled.
				handler.postDelayed(new MediaFinishRunnable(this), 10);
			}
			else if(webView.canGoBack())
			{
				webView.goBack();
			}
			else
			{
				Intent intent = new Intent();
				intent.setClass(this, FavoritenMain.class);
				startActivity(intent);
				FavoritenMedia.this.finish();
			}
		}
		else
		{
			// Non-back keys get default handling, and that result is returned instead of true.
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	protected void onStart() {
		// Points the inherited backView at the title text, falling back to a lookup by id if the
		// field is null.
		super.onStart();
		if(titleText != null)
		{
			backView = titleText;
		}
		else
		{
			backView = findViewById(R.id.favorite_media_tittle);
		}
		DebugLog.trace();

	}

	@Override
	protected void onStop() {
		// Only delegates; nothing here is torn down at stop.
		super.onStop();
	}
	
	


}
