package com.elvitor.yujia;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;

/**
 * An information page of the About menu: String extra "str" is the title and "type" the page
 * ("serviceline" the service terms, "vipnote" the member manual, "help" the help index).
 */
public class CommonHelpInformationActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commonhelp);
		String type = getIntent().getStringExtra("type");
		((TextView) findViewById(R.id.commonhelp_tittle)).setText(getIntent().getStringExtra("str"));
		backView = findViewById(R.id.commonhelp_back);
		backView.setOnClickListener(new FinishClickListener(this));
		String url = AppUtils.indexUrl;
		if ("serviceline".equals(type)) {
			url = AppUtils.disclaimerUrl;
		} else if ("vipnote".equals(type)) {
			url = AppUtils.memberManualUrl;
		}
		webView = (WebView) findViewById(R.id.commonhelp_wv);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}
}
