/*
 * Click handler that hides the soft keyboard for the dialog's focused view, then dismisses the
 * dialog, which on a first run also frees the overlay.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class DismissClickListener implements View.OnClickListener {

	final MapInfoDialog owner;

	DismissClickListener(MapInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		((InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(owner.getCurrentFocus().getWindowToken(), 0);
		owner.dismiss();
	}
}
