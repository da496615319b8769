/*
 * Web view client for FavoritenPosition that keeps every link in its own web view, closes
 * loadingDialog when a page finishes, and on a load error replaces the page with an error image.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

final class PositionWebViewClient extends WebViewClient {
	PositionWebViewClient(FavoritenPosition page) {
		super();
		this.page = page;
	}

	final FavoritenPosition page;

	public final void onPageFinished(WebView view, String url) {
		// Unlike the Default and Media clients, this client also dismisses the dialog when the
		// page finishes, not only through progress reaching 100.
		if ((this.page.loadingDialog != null) && (this.page.loadingDialog.isShowing() == true)) {
			this.page.loadingDialog.dismiss();
		}

		DebugLog.reset();
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		DebugLog.reset();
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if ((this.page.loadingDialog != null) && (this.page.loadingDialog.isShowing() == true)) {
			this.page.loadingDialog.dismiss();
		}

		// On an error it shows AppUtils.systemErrorBitmap behind webContainer, clears the title
		// and hides the web view (8 is GONE).
		BitmapDrawable drawable = new BitmapDrawable(this.page.getResources(), AppUtils.systemErrorBitmap);
		this.page.webContainer.setBackgroundDrawable(drawable);
		System.gc();
		this.page.titleText.setText("");
		this.page.webView.setVisibility(8);
		// isExiting makes the back button return to FavoritenMain instead of walking web history.
		this.page.isExiting = true;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the URL here and returns true so the link is not handed to another handler.
		this.page.webView.loadUrl(url);
		return true;
	}
}
