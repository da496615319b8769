/*
 * Shows a disclaimer page from the server in a WebView and moves on to the login screen once the
 * page's script reports that registration is done. onCreate builds the screen, loads a URL whose
 * query is an encrypted string carrying a random user key, and installs clients that route links,
 * drive a loading dialog and track page state. Two flags are shared by the back button, the
 * hardware back key and the web callbacks, and they decide whether back steps within the web
 * history or closes the screen. The JavaScript bridge posts its work to uiHandler so the screen
 * switch runs on the main thread.
 */
package com.elvitor.yujia;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crypto.util.Encryptor;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

public class RegisterActivity extends BaseActivity implements OnDismissListener {
	WebView webView;
	LinearLayout bgLayout;
	LinearLayout webBgLayout;
	TextView titleView;
	UpdateProgressDialog loadingDialog;
	Handler uiHandler;
	private Button backButton;
	/**
	 * Set only by onReceivedError and never cleared afterwards, so from then on both back paths
	 * simply finish the activity.
	 */
	public boolean loadFailed = false;
	/**
	 * True only while the last received title exactly matches the terms-page title; this is the
	 * one case in which back navigates the WebView instead of closing.
	 */
	public boolean onTermsPage;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mianze);
        
        loadFailed = false;
        onTermsPage = false;
        
        bgLayout = (LinearLayout)findViewById(R.id.register_bg);
        // Purgeable, input-shareable decode options let the system reclaim the pixel memory;
        // onDestroy recycles this bitmap explicitly.
        Options options = new Options();
        options.inPreferredConfig = Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap background = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, options);
        BitmapDrawable bd = new BitmapDrawable(background);
        bgLayout.setBackgroundDrawable(bd);
        DebugLog.log();
        
        webBgLayout = (LinearLayout)this.findViewById(R.id.register_webbg);
        titleView = (TextView)findViewById(R.id.register);
        backButton = (Button) findViewById(R.id.fanhuiBtn);
        backButton.setOnClickListener(new OnClickListener() { 
        	@Override
        	public void onClick(View v) 
        	{
        		// Back closes the screen unless loading succeeded, the WebView has history and the
        		// terms page is showing. For example, a link from the disclaimer to the terms page
        		// followed by back returns to the previous page, while back on any other page
        		// closes.
        		if(loadFailed || !webView.canGoBack()){
        			RegisterActivity.this.finish();
        		}else {
        			if(onTermsPage){
        				webView.goBack();
        			}else{
        				RegisterActivity.this.finish();
        			}
				}
        	}
        });
        
        webView = (WebView)findViewById(R.id.registerWV);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);   
        webView.setVerticalScrollBarEnabled(false);
        // On API 11 and above the WebView also renders in software alongside its transparent
        // background; older releases only get a transparent colour.
        if(Integer.parseInt(android.os.Build.VERSION.SDK)>=11){     
            webView.setBackgroundColor(Color.TRANSPARENT);   
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }else{             
            webView.setBackgroundColor(Color.argb(0, 0, 0, 0));         
        }
        // Registered before loadUrl so the first page loaded can already reach the bridge as
        // window.android.
        webView.addJavascriptInterface(new JsToJava(), "android");
        
        // The platform id is encrypted with a random user key, and that key is appended in clear.
        // The whole query is then encrypted again with a fixed key, so the URL carries one
        // encrypted blob after the "?".
        String userKey =AppUtils.randomString();
		String msg = "&osid=" + Encryptor.encrypt("121", userKey) + "&userKey=" + userKey;
		msg = Encryptor.encrypt(msg, "ENCRYPTION_KEY");
		String url = AppUtils.disclaimerUrl + "?" +msg;
		webView.loadUrl(url);
		
		webView.setWebViewClient(new WebViewClient()         
        {             
        	 @Override             
        	 public boolean shouldOverrideUrlLoading(WebView view, String url)             
        	 {                  
        		 // Links stay in the WebView on API 17 and above, or when their host matches the
        		 // disclaimer host case-insensitively. On older releases any other link, including
        		 // one with no host, goes to an external viewer, and a missing handler is ignored.
        		 // Returning true stops the WebView from loading the URL itself, so the in-app
        		 // case reloads it explicitly.
        		 String host = Uri.parse(url).getHost();
        		 if (android.os.Build.VERSION.SDK_INT >= 17
        				 || (host != null && host.equalsIgnoreCase(Uri.parse(AppUtils.disclaimerUrl).getHost()))) {
        			 webView.loadUrl(url);
        		 } else {
        			 try {
        				 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        			 } catch (ActivityNotFoundException e) {
        			 }
        		 }
        		 return true;             
        	 }         
        	 
        	 @Override
             public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
             {
        		 // Swaps the page for the shared error image and title, hides the WebView and sets
        		 // loadFailed, after which back always finishes.
        		 if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				BitmapDrawable bd = new BitmapDrawable(RegisterActivity.this.getResources(), AppUtils.systemErrorBitmap);
				webBgLayout.setBackgroundDrawable(bd);
				System.gc();
				titleView.setText("系统提示");
				webView.setVisibility(View.GONE);
				loadFailed = true;
             }
        	 
        	 @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon)
        	 {
                 DebugLog.log();
             }
        	 
        	 @Override
             public void onPageFinished(WebView view, String url)
        	 {
                 DebugLog.log();
             }
        });
        
        webView.setWebChromeClient(new WebChromeClient()
        {
        	 @Override  
        	    public boolean onJsAlert(WebView view, String url, String message, JsResult result)  
        	    {  
        		 return false;  
        	    }  
        	   
        	 @Override  
        	    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)  
        	    {   
        		 return super.onJsConfirm(view, url, message, result);
        	    }

			@Override
            public void onProgressChanged(WebView view, int newProgress) {
				DebugLog.log();
				// A new dialog is built whenever progress is below 100 and none is showing, so
				// each new load gets its own dialog. For example, progress 30 after a dismissed
				// dialog creates a fresh one, and progress 100 dismisses a visible one.
				if((loadingDialog == null && newProgress < 100) || (loadingDialog != null && !loadingDialog.isShowing() && newProgress < 100)){
			    	loadingDialog = null;
				    loadingDialog = new UpdateProgressDialog(RegisterActivity.this);
					loadingDialog.setOnDismissListener(RegisterActivity.this);
					loadingDialog.setMessage("正在加载...");
					loadingDialog.show();
				}else if(loadingDialog != null && loadingDialog.isShowing() && newProgress >= 100){
					loadingDialog.dismiss();
				}
            }
			
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
            	// The not-found title is never displayed and always clears onTermsPage; any other
            	// title is shown and sets the flag only on an exact match.
            	if(!title.equals("找不到网页")){
            		titleView.setText(title);
	            	if(title.equals("服务条款")){
	          			onTermsPage = true;
	          		}else {
						onTermsPage = false;
					}
            	}else{
            		onTermsPage = false;
            	}
                super.onReceivedTitle(view, title);
            }
        });
                
		// Created on the main thread during onCreate, so runnables posted from the bridge thread
		// execute there.
		uiHandler = new Handler(){
  			@Override
  			public void handleMessage(Message msg) {
  				super.handleMessage(msg);
  			}  			
  		}; 
    }
	
	@Override protected void onDestroy() {
		super.onDestroy();
		backButton = null;
		titleView = null;
		// Dismissing a visible dialog here keeps its window from outliving the activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		uiHandler = null;
		
		webView.stopLoading();
		webView.destroy();
		// The background is detached from the layout and its drawable callback cleared before the
		// bitmap is recycled, so the layout never draws a recycled bitmap.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) bgLayout.getBackground();
		bgLayout.setBackgroundResource(0);
  	    bitmapDrawable.setCallback(null);
		Bitmap background = bitmapDrawable.getBitmap();
  	    background.recycle();
  	    DebugLog.log();
  	    System.gc();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(webView != null){
			DebugLog.log();
		}
	}
	
	 public boolean onKeyDown(int keyCode, KeyEvent event)
     {
         // The back key is always consumed (true is returned) and follows the same rules as the
         // back button; every other key goes to the superclass, whose result is returned.
         boolean ifExit = true;
         
         switch (keyCode)
         {
             case KeyEvent.KEYCODE_BACK:
                     if(loadFailed){
                     	this.finish();
                     }else{
						 if (webView.canGoBack()) {
							 if(onTermsPage){
									webView.goBack();
							 }else{
								this.finish();
							 }
						 }else {
							this.finish();
						 }
					 }
                     break;
             default:
                     ifExit = super.onKeyDown(keyCode, event);
         }
         return ifExit;
     }
	 
	 
    @Override protected void onStart()
    {
        super.onStart();
        
        // Publishes the title view through the static BaseActivity.backView, looking it up again
        // if the field is null.
        if(titleView != null){
			BaseActivity.backView = titleView;
		}else{
			BaseActivity.backView = this.findViewById(R.id.register);
		}
        
        DebugLog.log();
    }
    
    @Override protected void onStop()
    {
        super.onStop();
    }
    
    // Exposed to the page's JavaScript as "android"; called when registration is done.
    class JsToJava
    {
        @android.webkit.JavascriptInterface
        public void RegisterOver(final String resultStr)
        {
        	// JavaScript interface calls arrive on a WebView background thread, so the activity
        	// switch is posted to uiHandler; every call opens the login screen and finishes this
        	// activity.
        	uiHandler.post( new Runnable() {  
            	public void run() { 
            		
		            Intent intent = new Intent();
		    		intent.setClass(RegisterActivity.this, LoginActivity.class);
		    		RegisterActivity.this.startActivity(intent);
		    		RegisterActivity.this.finish();
		        }
            });
        }
    }
}
