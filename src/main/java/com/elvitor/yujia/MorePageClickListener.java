package com.elvitor.yujia;

/**
 * Song expression: the voice style page.
 */
final class MorePageClickListener extends IndividuationClickListener {
	MorePageClickListener(IndividuationActivity activity) {
		super(activity, MorePageActivity.class, 1);
	}
}
