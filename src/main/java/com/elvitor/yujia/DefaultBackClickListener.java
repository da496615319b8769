/*
 * Handles the back button of the FavoritenDefault web page by checking the page's flags in a fixed
 * order.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class DefaultBackClickListener implements View.OnClickListener {
	DefaultBackClickListener(FavoritenDefault page) {
		super();
		this.page = page;
	}

	final FavoritenDefault page;

	public final void onClick(View view) {
		// needLogin is checked first; once a load error has set backPending, web history is
		// skipped and the user goes straight to FavoritenMain.
		if (this.page.needLogin) {
			this.page.goToLogin();
		} else if (this.page.backPending) {
			Intent intent = new Intent();
			intent.setClass(this.page, FavoritenMain.class);
			this.page.startActivity(intent);
			this.page.finish();
		} else {
			// Steps back through web history first, leaving for FavoritenMain only when none
			// remains; finish() closes this page after the new one starts.
			if (this.page.webView.canGoBack()) {
				this.page.webView.goBack();
			} else {
				Intent intent = new Intent();
				intent.setClass(this.page, FavoritenMain.class);
				this.page.startActivity(intent);
				this.page.finish();
			}

		}

	}
}
