/*
 * Click listener that finishes the BindCardFirstActivity it holds, so tapping its view closes that
 * screen.
 */
package com.elvitor.yujia;

import android.view.View;

final class BindCardFirstFinishListener implements View.OnClickListener {

	public final void onClick(View v) {
		activity.finish();
	}

	BindCardFirstFinishListener(BindCardFirstActivity activity) {
		super();
		this.activity = activity;
	}

	final BindCardFirstActivity activity;

}
