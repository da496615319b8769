/*
 * Shows a web page of default favorites: onCreate builds a query from the user's phone number and
 * stored value, each encrypted with a fresh random key, encrypts the whole query again with a
 * fixed key, and loads the result in a JavaScript-enabled WebView over a transparent background.
 * The back key is handled in onKeyDown, which chooses between the login screen, a delayed finish,
 * WebView history and going back to FavoritenMain. onDestroy frees the decoded background bitmap
 * and stops and destroys the WebView.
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

public class FavoritenDefault extends BaseActivity implements DialogInterface.OnDismissListener {
	Button backButton;
	WebView webView;
	com.elvitor.yujia.CustomWidget.UpdateProgressDialog confirmDialog;
	LinearLayout webContainer;
	TextView titleView;
	LinearLayout rootLayout;
	/**
	 * Public flag reset to false in onCreate; when true, back posts a delayed finish instead of
	 * walking the page history.
	 */
	public boolean backPending = false;
	/**
	 * When true, back goes to the login screen ahead of every other back rule.
	 */
	boolean needLogin = false;

	/**
	 * Starts LoginActivity and finishes this one so it is not left on the back stack.
	 */
	public final void goToLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favoriten_default);
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		backPending = false;
		rootLayout = (LinearLayout) this.findViewById(R.id.default_bg);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		rootLayout.setBackgroundDrawable(drawable);
		DebugLog.b();

		webContainer = (LinearLayout) this.findViewById(R.id.default_webbg);
		backButton = (Button) this.findViewById(R.id.more_btn_back);
		webView = (WebView) this.findViewById(R.id.wv);
		titleView = (TextView) this
				.findViewById(R.id.favorite_default_tittle);

		String userTel = AppUtils.getPhoneNumber(this);
		String userPwd = AppUtils.getStoredValue(this);
		// The random key goes into the query as userKey next to the two values it encrypted; the
		// assembled query is then encrypted as a whole and appended to defaultFavoritesUrl after
		// "?".
		String randomKey = AppUtils.randomString();

		String url = ("usertel=" + Encryptor.encrypt(userTel, randomKey))
				+ "&userpwd=" + Encryptor.encrypt(userPwd, randomKey)
				+ "&userKey=" + randomKey;
		url = Encryptor.encrypt(url, "ENCRYPTION_KEY_PLACEHOLDER");
		url = AppUtils.defaultFavoritesUrl+ "?" + url;

		// Build.VERSION.SDK holds the API level as a string; setLayerType exists from API 11
		// (Honeycomb), so only that branch calls it, and both branches give a fully transparent
		// background.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
			// 设置背景为透明色
			webView.setBackgroundColor(Color.TRANSPARENT);

			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		}

		else {
			webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.loadUrl(url);
		webView.setWebViewClient(new DefaultWebViewClient(this));
		webView.setWebChromeClient(new DefaultWebChromeClient(this));
		backButton.setOnClickListener(new DefaultBackClickListener(this));
		webView.setOnLongClickListener(new DefaultLongClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		backButton = null;
		titleView = null;
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		confirmDialog = null;
		BitmapDrawable drawable = (BitmapDrawable) rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		drawable.setCallback(null);
		drawable.getBitmap().recycle();
		DebugLog.b();

		// Loading is stopped before the WebView is destroyed; the view must not be used after this
		// point.
		webView.stopLoading();
		webView.destroy();

		System.gc();

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (webView != null) {
			DebugLog.b();
		}

	}

	/**
	 * Consumes the back key and takes the first matching case: needLogin, then backPending (finish
	 * runnable posted 10 ms later on the inherited handler), then WebView history, otherwise opens
	 * FavoritenMain and finishes. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = true;
			if (needLogin) {
				goToLogin();
			} else if (backPending) {
				handler.postDelayed(new DefaultFinishRunnable(this), 10);
			} else if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				Intent intent = new Intent();
				intent.setClass(this, FavoritenMain.class);
				startActivity(intent);
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Publishes the title view as BaseActivity.backView, looking it up again if the field is
		// null.
		if (titleView != null) {
			BaseActivity.backView = titleView;
		} else {
			BaseActivity.backView = findViewById(R.id.favorite_default_tittle);
		}

		DebugLog.b();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
