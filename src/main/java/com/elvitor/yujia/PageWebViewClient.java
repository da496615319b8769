package com.elvitor.yujia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

final class PageWebViewClient extends WebViewClient {
	final ElvitorActivity activity;

	PageWebViewClient(ElvitorActivity elvitorActivity) {
		activity = elvitorActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		DebugLog.trace();
		activity.webView.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {};
	@Override
	public final void onPageFinished(final WebView view, final String url) {};

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		DebugLog.trace();
		if ((activity.loadingDialog != null) && (activity.loadingDialog.isShowing())) {
			activity.loadingDialog.dismiss();
		}

		Resources r = activity.getResources();
		BitmapDrawable d0 = new BitmapDrawable(r, AppUtils.systemErrorBitmap);
		activity.webBg.setBackgroundDrawable(d0);
		System.gc();
		activity.titleView.setText("");
		activity.webView.setVisibility(View.GONE);
		activity.loaded = true;
	}
}
