/*
 * Web view client for FavoritenDefault that loads every link inside its own web view and, on a
 * load error, replaces the page with an error image.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvitor.yujia.Common.AppUtils;

final class DefaultWebViewClient extends WebViewClient {
	DefaultWebViewClient(FavoritenDefault page) {
		super();
		this.page = page;
	}

	final FavoritenDefault page;

	public final void onPageFinished(WebView view, String url) {
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// On an error it hides any loading dialog, puts AppUtils.systemErrorBitmap behind the
		// container, clears the title and hides the web view (8 is GONE).
		if ((this.page.confirmDialog != null)
				&& (this.page.confirmDialog.isShowing() == true)) {
			this.page.confirmDialog.dismiss();
		}

		BitmapDrawable drawable = new BitmapDrawable(this.page.getResources(),
				AppUtils.systemErrorBitmap);
		this.page.webContainer.setBackgroundDrawable(drawable);
		System.gc();
		this.page.titleView.setText("");
		this.page.webView.setVisibility(8);
		// backPending makes the back button return to FavoritenMain instead of walking web
		// history.
		this.page.backPending = true;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the URL in this web view and returns true so the link is not handed to another
		// handler.
		this.page.webView.loadUrl(url);
		return true;
	}
}
