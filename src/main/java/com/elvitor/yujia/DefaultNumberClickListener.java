package com.elvitor.yujia;

import android.view.View;

/**
 * Special number: the default line.
 */
final class DefaultNumberClickListener extends IndividuationClickListener {
	DefaultNumberClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		specialNumber(activity.getResources().getString(R.string.ivr_default_telphone));
	}
}
