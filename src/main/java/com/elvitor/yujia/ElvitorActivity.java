/*
 * Shows a remote page in a WebView over a decoded background image. onCreate builds an encrypted
 * query from the phone number, a stored value, a fixed OS id and a random key, then loads it and
 * attaches the page client, chrome client and back-button listener. The back key is deferred to
 * BackPressRunnable through the shared handler. onStart publishes the title view as
 * BaseActivity.backView. onDestroy tears down the dialog, the WebView and the background bitmap.
 */
package com.elvitor.yujia;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

public class ElvitorActivity extends BaseActivity implements DialogInterface.OnDismissListener
{

    TextView titleView;
    Button backButton;
    LinearLayout webBg;
    UpdateProgressDialog loadingDialog;
    WebView webView;
    public boolean loaded = false;
    LinearLayout bgLayout;
    boolean destroyed = false;

    /**
     * Opens LoginActivity and finishes this screen, so going back from login does not return here.
     */
    public final void goToLogin() {
	Intent intent = new Intent();
	intent.setClass(ElvitorActivity.this, LoginActivity.class);
	this.startActivity(intent);
	this.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.elvitor);
	loaded = false;
	bgLayout = (LinearLayout) this.findViewById(R.id.vcyberactivity_bg);
	// ARGB_8888 keeps full colour, and the purgeable and input-shareable flags let older platforms
	// reclaim the decoded pixel memory.
	BitmapFactory.Options options = new BitmapFactory.Options();
	options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	options.inPurgeable = true;
	options.inInputShareable = true;
	Bitmap bm = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
	BitmapDrawable bd = new BitmapDrawable(bm);
	bgLayout.setBackgroundDrawable(bd);
	DebugLog.log();
	webBg = (LinearLayout) this.findViewById(R.id.elvitor_webbg);

	backButton = (Button) this.findViewById(R.id.more_btn_back);
	webView = (WebView) this.findViewById(R.id.wv);
	titleView = (TextView) this.findViewById(R.id.elvitor_tittle);
	/**
	 * 设置WebView属性，能够执行Javascript脚本
	 */
	webView.setHorizontalScrollBarEnabled(false);// 隐藏水平滚动条
	webView.setVerticalScrollBarEnabled(false);
	// Each field is encrypted with the same fresh random string, which is also appended as
	// userKey, so every request carries a different key.
	String temp = AppUtils.getPhoneNumber(this);
	String factoryFlag = AppUtils.getStoredValue(this);
	String random = AppUtils.randomString();
	String osid = "121";
	String usertel = Encryptor.encrypt(temp, random);
	String userpwd = Encryptor.encrypt(factoryFlag, random);
	osid = Encryptor.encrypt(osid, random);

	String strParams = "usertel=" + usertel + "&userpwd=" + userpwd
		+ "&osid=" + osid + "&userKey=" + random;

	// The whole query string is encrypted again with a fixed key string and then appended to
	// locationUrl after "?".
	strParams = Encryptor.encrypt(strParams, "YOUR_ENCRYPTION_KEY");

	String requestStr = AppUtils.locationUrl + "?" + strParams;
	WebSettings wseting = webView.getSettings();
	wseting.setJavaScriptEnabled(true);
	// setLayerType exists only from API level 11. Older devices get only a fully transparent
	// background colour, while newer ones also switch the WebView to a software layer.
	if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {

	    webView.setBackgroundColor(Color.TRANSPARENT);

	    this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	} else {

	    webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

	}
	webView.loadUrl(requestStr);

	webView.setWebViewClient(new PageWebViewClient(ElvitorActivity.this));
	webView.setWebChromeClient(new ElvitorChromeClient(ElvitorActivity.this));
	backButton.setOnClickListener(new BackButtonClickListener(
		ElvitorActivity.this));

    }

    @Override
    protected void onDestroy() {
	super.onDestroy();

	backButton = null;
	titleView = null;
	if (loadingDialog != null && loadingDialog.isShowing())
	    loadingDialog.dismiss();
	loadingDialog = null;

	webView.stopLoading();
	webView.destroy();

	// The background is detached and its callback cleared before the bitmap is recycled, so the
	// layout cannot draw a recycled bitmap. The cast relies on the background still being the
	// BitmapDrawable set in onCreate.
	BitmapDrawable bd = ((BitmapDrawable) bgLayout.getBackground());
	bgLayout.setBackgroundResource(0);
	bd.setCallback(null);
	bd.getBitmap().recycle();
	DebugLog.log();
    System.gc();
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
	// Only logs, and only while webView is non-null.
	if (webView != null)
	    DebugLog.log();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	boolean result = true;
	switch (keyCode) {
	case KeyEvent.KEYCODE_BACK:
	    // Back does not reach super: BackPressRunnable is posted 10 ms later and true is returned,
	    // which consumes the key.
	    handler.postDelayed(new BackPressRunnable(ElvitorActivity.this), 10);
	    break;
	default:
	    result = super.onKeyDown(keyCode, event);

	}
	return result;
    }

    @Override
    protected void onStart() {
	super.onStart();
	// Uses the cached title view, or falls back to a fresh lookup when the field is null.
	if (titleView != null) {
	    BaseActivity.backView = titleView;
	} else {
	    BaseActivity.backView = this.findViewById(R.id.elvitor_tittle);

	}
	DebugLog.log();
    }

    @Override
    protected void onStop() {
	super.onStop();

    }

}
