package com.elvitor.yujia;

/**
 * Gesture help: the guide pages.
 */
final class FirstDoubleClickListener extends IndividuationClickListener {
	FirstDoubleClickListener(IndividuationActivity activity) {
		super(activity, FirstHelp.class, 2);
	}
}
