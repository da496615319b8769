package com.elvitor.yujia;

/**
 * About.
 */
final class AboutClickListener extends IndividuationClickListener {
	AboutClickListener(IndividuationActivity activity) {
		super(activity, AboutActivity.class, 0);
	}
}
