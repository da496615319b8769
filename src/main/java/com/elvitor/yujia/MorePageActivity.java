package com.elvitor.yujia;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;
import com.crypto.util.Encryptor;

/**
 * One of the account's web pages, chosen by the int extra "type" (1 voice style, 2 map settings,
 * 3 password, 4 number binding, 5 advice, 6 about, 7 feedback, 8 member manual, 9 card check),
 * opened with the user's encrypted phone and password as ElvitorActivity does.
 */
public class MorePageActivity extends BaseActivity implements View.OnClickListener {

	static final String[] URLS = { AppUtils.indexUrl, AppUtils.voiceStyleUrl, AppUtils.mapSettingsUrl,
			AppUtils.passwordModifyUrl, AppUtils.telBindUrl, AppUtils.adviceUrl, AppUtils.aboutUrl,
			AppUtils.feedbackUrl, AppUtils.memberManualUrl, AppUtils.checkUserCardUrl };

	WebView webView;

	/**
	 * The page's address with the encrypted "usertel", "userpwd", "osid" and "userKey" query.
	 */
	static String pageUrl(BaseActivity activity, String base) {
		String key = AppUtils.randomString();
		String query = "usertel=" + Encryptor.encrypt(AppUtils.getPhoneNumber(activity), key) + "&userpwd="
				+ Encryptor.encrypt(AppUtils.getStoredValue(activity), key) + "&osid=" + Encryptor.encrypt("121", key)
				+ "&userKey=" + key;
		return base + "?" + Encryptor.encrypt(query, "YOUR_ENCRYPTION_KEY");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morepage);
		int type = getIntent().getIntExtra("type", 0);
		Button backButton = (Button) findViewById(R.id.more_btn_back);
		backButton.setOnClickListener(this);
		backView = backButton;
		webView = (WebView) findViewById(R.id.more_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		((TextView) findViewById(R.id.more_tittle)).setText(getTitle());
		webView.loadUrl(pageUrl(this, URLS[type >= 0 && type < URLS.length ? type : 0]));
	}

	@Override
	public void onClick(View v) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClick(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}
}
