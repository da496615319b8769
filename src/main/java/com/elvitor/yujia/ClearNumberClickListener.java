package com.elvitor.yujia;

import android.view.View;

/**
 * Special number: none.
 */
final class ClearNumberClickListener extends IndividuationClickListener {
	ClearNumberClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		specialNumber("");
	}
}
