/*
 * Shows the password recovery web page in a WebView and sends the user to LoginActivity when the
 * page's script reports success. onCreate builds an encrypted query from a random userKey and
 * loads it. Its WebView clients keep same-host links inside the WebView, show a loading dialog
 * while progress is under 100, and show an error background when a load fails. pageError is set by
 * the error callback and read by the back handlers. pageLoadCount counts finished loads that
 * closed the dialog; the layout listener reads it to decide how far to scroll the background when
 * the soft keyboard covers the screen.
 */
package com.elvitor.yujia;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.crypto.util.Encryptor;

//找回密码

public class FindPassWordActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {
	/**
	 * Created on the main thread at the end of onCreate; JsToJava posts through it so that work
	 * started by page script runs on the UI thread.
	 */
	Handler jsHandler;
	WebView webView;
	UpdateProgressDialog loadingDialog;
	TextView titleView;
	LinearLayout webContainer;
	/**
	 * Set only by onReceivedError; the back button and the back key read it before finishing.
	 */
	public boolean pageError=false;
 
	 
	LinearLayout backgroundLayout;
	
	
	/**
	 * Back button: whatever pageError holds, the activity finishes.
	 */
	public void onClick(View v) {
		if (pageError==false) {
			webView.canGoBack();
		}
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_ps);
		pageError=false;
		backgroundLayout=(LinearLayout)findViewById(R.id.findps_bg);
		
		// Decodes the page background at full 32-bit color with the purgeable and input-shareable
		// flags set; onDestroy recycles this bitmap.
		BitmapFactory.Options opts2 = new BitmapFactory.Options();
		opts2.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts2.inPurgeable = true;
		opts2.inInputShareable = true;
		Bitmap bitmap2 = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opts2);
		BitmapDrawable bitmapDrawable2 = new BitmapDrawable(bitmap2);
		backgroundLayout.setBackgroundDrawable(bitmapDrawable2);
		
		DebugLog.trace();
		webContainer=(LinearLayout)findViewById(R.id.findps_webbg);
		titleView=(TextView)findViewById(R.id.ps_tvtittle);
		webView = (WebView)findViewById(R.id.find_ps_web);
		webView.setHorizontalScrollBarEnabled(false); 
		webView.setVerticalScrollBarEnabled(false);
		
		Button backBtn=(Button)findViewById(R.id.find_ps_btn_back);
		backBtn.setOnClickListener(this);
		
		
		webView.getSettings().setJavaScriptEnabled(true);
		// Reads the version from the legacy SDK string. On API 11 and later the WebView gets a
		// transparent background and a software layer; below that only the transparent background
		// is set.
		if(Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		 }else {
			 webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		 }
		
		// Exposes JsToJava to page script as the global object android, so the page can call
		// android.FindPswSuccess(...).
		webView.addJavascriptInterface(new JsToJava(this), "android");
		// A new random string is made each time the screen opens; it is the key for the inner
		// encryption and is also sent in clear inside the parameter string.
		String userKey=AppUtils.randomString();
	
		
		 
		StringBuilder requestBuilder = new StringBuilder();
		// Two layers: the fixed id value is encrypted with userKey, then the whole
		// "&osid=...&userKey=..." string is encrypted with a constant key and appended after "?"
		// as the entire query.
		String keyAndOpenId="&osid="+Encryptor.encrypt("121", userKey)+"&userKey="+userKey;
		requestBuilder.append(Encryptor.encrypt(keyAndOpenId, "ENCRYPTION_KEY"));
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(AppUtils.findPasswordUrl);
		urlBuilder.append("?");
		urlBuilder.append(requestBuilder.toString());
		String url= urlBuilder.toString();
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient()
	    {
	    	// A link whose host matches the host of AppUtils.findPasswordUrl, ignoring case,
	    	// reloads in this WebView. Any other link goes to an external ACTION_VIEW activity,
	    	// and if no activity can handle it the click is dropped. Returning true in both cases
	    	// stops the WebView from loading the URL itself.
	    	@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    		if (isFindPasswordHost(url)) {
	    			webView.loadUrl(url);
	    		} else {
	    			try {
	    				FindPassWordActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	    			} catch (ActivityNotFoundException e) {
	    			}
	    		}
	    		return true;
	    	}
	    	@Override
	    	public void onPageStarted(WebView view, String url, Bitmap favicon)
	    	{
	    	
	    	}
	    	
	    	@Override
	    	public void onPageFinished(WebView view, String url)
	    	{
	    	}  
	    	
	    	// On a load error the loading dialog is closed and the web area shows
	    	// AppUtils.systemErrorBitmap under a system-notice title. The WebView is hidden and
	    	// pageError is set for the back handlers.
	    	@Override
	    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    		if(loadingDialog!=null)
	    		{
	    			if(loadingDialog.isShowing())
	    			{
		    			loadingDialog.dismiss();
	    			}
	    		}
	    		BitmapDrawable bitmapDrawable;
	    		bitmapDrawable = new BitmapDrawable(getResources(),
	    				AppUtils.systemErrorBitmap); 
	    		webContainer.setBackgroundDrawable(bitmapDrawable);
	    		bitmapDrawable=null;
	    		System.gc();
	    		
				titleView.setText("系统提示");
				webView.setVisibility(View.GONE);
				pageError=true;
	    	}
	    	
	    });
		
		webView.setWebChromeClient(new WebChromeClient(){
			 
			// Returning false leaves alert dialogs to the WebView's default handling.
			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				return false;
			}
			
			
			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}
			
			// Three cases. With no dialog and progress below 100, a dialog is created and shown.
			// With an existing but hidden dialog and progress below 100, it is replaced by a new
			// one. With a showing dialog and progress at 100 or more, it is dismissed and
			// pageLoadCount goes up by one. Progress of 100 with no visible dialog changes
			// nothing, so only loads whose dialog was still open are counted.
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if(loadingDialog==null&&newProgress<100)
				{
					loadingDialog=null;
					loadingDialog=new UpdateProgressDialog(FindPassWordActivity.this);
					FindPassWordActivity.this.loadingDialog.setOnDismissListener(FindPassWordActivity.this);
					FindPassWordActivity.this.loadingDialog.setMessage("正在加载...");
					
					FindPassWordActivity.this.loadingDialog.show();
				}
				else if(loadingDialog!=null&&!loadingDialog.isShowing()&&newProgress<100)
				{
					loadingDialog=null;
					loadingDialog=new UpdateProgressDialog(FindPassWordActivity.this);
					FindPassWordActivity.this.loadingDialog.setOnDismissListener(FindPassWordActivity.this);
					FindPassWordActivity.this.loadingDialog.setMessage("正在加载...");
					FindPassWordActivity.this.loadingDialog.show();
				}
				else if(loadingDialog!=null&&loadingDialog.isShowing()&&newProgress>=100)
				{
					loadingDialog.dismiss();
					// 页面是否完全加载
					pageLoadCount++;
				}
				
			}
			
			// The title check has an empty body, so every title goes on to the default handling.
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if(title.equals("找不到网页"))
				{
					
				}
				super.onReceivedTitle(view, title);
			}
			
		});
		
		
		// Runs on every global layout. When the visible frame is at most two thirds of the root
		// height, which is taken as the keyboard being open, the background scrolls up; otherwise
		// it scrolls back to 0. Until a load has been counted the offset stays 0 in both cases.
		ViewTreeObserver observer = backgroundLayout.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	        
	        public void onGlobalLayout() {
		        Rect r = new Rect();
		        View rootView = backgroundLayout.getRootView();
		        backgroundLayout.getWindowVisibleDisplayFrame(r);
		        int rootHeight=rootView.getHeight();
		        int changedHeight=0;
		        int rHeight=rootHeight+0;
		        int sHeight=r.bottom-r.top+0;
		        
		        //192 240 320
		        DisplayMetrics dm= new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(dm);
		        float dpi=dm.ydpi;
		        
		        // Example: root 1920 px and ydpi 480 give a threshold of 1920*2/3 = 1280 and a
		        // relativeDpi of 4.0. With pageLoadCount 1 the offset is (int)(1.75*320)+72 = 632.
		        // With 2 or more, 48*480/320 = 72 is added inside the cast, giving 704.
		        if(sHeight <= rHeight*2/3 )
		        {
		        	float relativeDpi=rootHeight/dpi;
		        	if(pageLoadCount==1)
	        		{
		        		changedHeight=(int) (Math.abs(2.25f - relativeDpi )*320)+72;
	            		
	        		}
	        		else if( pageLoadCount>1)
	        		{
	        			changedHeight=(int) (Math.abs(2.25f - relativeDpi )*320+48*dpi/320)+72;
	        		}
		        	
		        }
		        else 
		        {
		        	changedHeight=0;
		        }
		        
		        backgroundLayout.scrollTo(0, changedHeight);
	         }
	     });
		 
		jsHandler=new Handler()
        {
        	@Override
        	public void handleMessage(Message msg)
        	{
        		super.handleMessage(msg);
        	}
        };
	}
	 
	@Override
	protected void onDestroy() {
		 
		super.onDestroy();
		
		jsHandler=null;
		// The dialog is dismissed so it does not stay attached to the finished window; the WebView
		// is then stopped before it is destroyed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog=null;
		titleView=null;
		
		webView.stopLoading();
		webView.destroy();
		
		
		// The background is detached and its callback cleared before its bitmap is recycled; the
		// cast relies on onCreate having set a BitmapDrawable.
		BitmapDrawable oldBitmapDrawable = (BitmapDrawable) backgroundLayout.getBackground();
		backgroundLayout.setBackgroundResource(0);
		oldBitmapDrawable.setCallback(null);
		oldBitmapDrawable.getBitmap().recycle();
		oldBitmapDrawable=null;
		 
		
		DebugLog.trace();
		System.gc(); 
	}
	
	/**
	 * When the loading dialog is dismissed, this only writes a trace, and only while the WebView
	 * exists.
	 */
	public void onDismiss(DialogInterface dialog) {
		if(webView!=null)
		{
			DebugLog.trace();
		}
	}
	//页面加载次数计数
	int pageLoadCount=0;
	
	/**
	 * Compares the two hosts ignoring case; a null url or a URL without a host never matches.
	 */
	private static boolean isFindPasswordHost(String url) {
		String baseHost = Uri.parse(String.valueOf(AppUtils.findPasswordUrl)).getHost();
		String host = url == null ? null : Uri.parse(url).getHost();
		return baseHost != null && baseHost.equalsIgnoreCase(host);
	}
	
	
	/**
	 * Bridge object passed to addJavascriptInterface; it keeps a strong reference to the activity.
	 */
	static class JsToJava
	{
		final FindPassWordActivity activity;
		
		JsToJava(FindPassWordActivity findPsActivity)
		{
			activity = findPsActivity;
		}
		/**
		 * Page script calls this on a WebView thread, not the UI thread. The string argument is
		 * ignored. The post moves the switch to LoginActivity and the finish onto the main thread
		 * through jsHandler.
		 */
		@android.webkit.JavascriptInterface
		public void FindPswSuccess(String none)
		{
			activity.jsHandler.post(new Runnable()
			{
				public void run()
				{
					Intent intent = new Intent();
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			});
		}
		 
		 
	}
	
	/**
	 * The back key is always consumed: the activity finishes 10 ms later through handler. Other
	 * keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 handler.postDelayed(new Runnable()
	    	    {
	    	    	public void run()
	    	    	{
	    	    		if (pageError==false) {
	    	    			webView.canGoBack();
	    	    		}
	    	    		finish();
	    	    	}
	    	    },10);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Stores the title view in BaseActivity.backView, a static field shared through BaseActivity,
	 * and looks the view up again if the field is null.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (titleView!=null) {
			BaseActivity.backView=titleView;
		} else {
			BaseActivity.backView=(View) findViewById(R.id.ps_tvtittle);
		}
		
		DebugLog.trace();
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
}
