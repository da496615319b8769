package com.elvitor.yujia;

/**
 * Map settings.
 */
final class MapSetClickListener extends IndividuationClickListener {
	MapSetClickListener(IndividuationActivity activity) {
		super(activity, MapSetActivity.class, 0);
	}
}
