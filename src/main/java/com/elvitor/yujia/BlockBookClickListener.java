package com.elvitor.yujia;

import android.view.View;

/**
 * Address book blocking on or off (pref blockbook).
 */
final class BlockBookClickListener extends IndividuationClickListener {
	BlockBookClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		activity.blockBookOn = check("blockbook", activity.blockBookCheck);
	}
}
