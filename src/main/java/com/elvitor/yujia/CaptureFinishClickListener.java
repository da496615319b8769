/*
 * Click listener that finishes the CaptureActivity passed to its constructor, closing that screen
 * when its view is tapped.
 */
package com.elvitor.yujia;

import android.view.View;

final class CaptureFinishClickListener implements View.OnClickListener {

	public final void onClick(View v) {

		activity.finish();
	}

	CaptureFinishClickListener(CaptureActivity activity) {
		super();
		this.activity = activity;
	}

	final CaptureActivity activity;

}
