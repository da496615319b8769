/*
 * Chrome callbacks for the FavoritenDefault web view: while a page loads they show a progress
 * dialog and dismiss it at 100, and they copy the page title into the header, flagging needLogin
 * when the title is empty.
 */
package com.elvitor.yujia;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

final class DefaultWebChromeClient extends WebChromeClient {
	DefaultWebChromeClient(FavoritenDefault page) {
		super();
		this.page = page;
	}

	final FavoritenDefault page;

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
		// A new dialog is built whenever progress is under 100 and none is showing. For example,
		// progress 30 with a dismissed dialog replaces that dialog. The page itself listens for
		// its dismissal.
		if (((this.page.confirmDialog == null) && (progress < 100))
				|| ((this.page.confirmDialog != null)
						&& (this.page.confirmDialog.isShowing() != true) && (progress < 100))) {
			this.page.confirmDialog = null;
			this.page.confirmDialog = new UpdateProgressDialog(this.page);
			this.page.confirmDialog.setOnDismissListener(this.page);
			this.page.confirmDialog.setMessage("");
			this.page.confirmDialog.show();
		} else {
			// Only a showing dialog is dismissed, and only once progress reaches 100.
			if ((this.page.confirmDialog != null)
					&& (this.page.confirmDialog.isShowing() != false)
					&& (progress >= 100)) {
				this.page.confirmDialog.dismiss();
			}

		}

	}

	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (!title.equals("")) {
			this.page.titleView.setText(title);
		}

		// An empty title sets needLogin, which makes DefaultBackClickListener call goToLogin on
		// the next back press.
		if (title.equals("")) {
			this.page.needLogin = true;
		}

	}
}
