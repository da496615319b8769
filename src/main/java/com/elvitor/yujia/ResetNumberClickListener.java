package com.elvitor.yujia;

import android.view.View;

/**
 * Special number: back to the default.
 */
final class ResetNumberClickListener extends IndividuationClickListener {
	ResetNumberClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		specialNumber(null);
	}
}
