/*
 * Touch handler that hides the keyboard opened for the owner's title box, leaving the dialog open.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener {

	final MapInfoDialog owner;

	HideKeyboardTouchListener(MapInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		((InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(owner.titleEdit.getWindowToken(), 0);
		// Returning true consumes the touch, so the view's own handlers never receive it.
		return true;
	}
}
