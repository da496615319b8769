/*
 * Chrome callbacks for the FavoritenMedia web view: while a page loads they show loadingDialog and
 * dismiss it at 100, and they copy the page title into titleText, flagging needLogin when the
 * title is empty.
 */
package com.elvitor.yujia;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

final class MediaWebChromeClient extends WebChromeClient {
	MediaWebChromeClient(FavoritenMedia page) {
		super();
		this.page = page;
	}

	final FavoritenMedia page;

	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Returning false leaves the alert to WebView's default handling.
		return false;
	}

	public final boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

	public final void onProgressChanged(WebView view, int progress) {
		// A fresh dialog is built whenever progress is under 100 and none is showing. For example,
		// progress 40 after a dismissal creates a new one. The page receives its dismiss events.
		if (((this.page.loadingDialog == null) && (progress < 100))
				|| ((this.page.loadingDialog != null)
						&& (this.page.loadingDialog.isShowing() != true) && (progress < 100))) {
			this.page.loadingDialog = null;
			this.page.loadingDialog = new UpdateProgressDialog(this.page);
			this.page.loadingDialog.setOnDismissListener(this.page);
			this.page.loadingDialog.setMessage("");
			this.page.loadingDialog.show();
		} else {
			// A showing dialog is dismissed only once progress reaches 100.
			if ((this.page.loadingDialog != null)
					&& (this.page.loadingDialog.isShowing() != false)
					&& (progress >= 100)) {
				this.page.loadingDialog.dismiss();
			}

		}

	}

	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (!title.equals("")) {
			this.page.titleText.setText(title);
		}

		// An empty title sets needLogin, which makes MediaBackClickListener call goToLogin on the
		// next back press.
		if (title.equals("")) {
			this.page.needLogin = true;
		}

	}
}
