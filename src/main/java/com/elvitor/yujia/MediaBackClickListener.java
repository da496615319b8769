/*
 * Handles the back button of the FavoritenMedia web page by checking its flags in order: needLogin
 * goes to login, and isExiting (set on a load error) goes straight to FavoritenMain.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class MediaBackClickListener implements View.OnClickListener {
	MediaBackClickListener(FavoritenMedia page) {
		super();
		this.page = page;
	}

	final FavoritenMedia page;

	public final void onClick(View view) {
		if (this.page.needLogin) {
			this.page.goToLogin();
		} else if (this.page.isExiting) {
			Intent intent = new Intent();
			intent.setClass(this.page, FavoritenMain.class);
			this.page.startActivity(intent);
			this.page.finish();
		} else {
			// Otherwise it walks back through web history and leaves for FavoritenMain only when
			// none remains, finishing this page after starting the next.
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
