package com.elvitor.yujia;

import android.view.View;

/**
 * Folds the special number choices in or out; folded, the current choice's text shows.
 */
final class PanelSlideClickListener extends IndividuationClickListener {
	PanelSlideClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		if (activity.specialLineItem.getVisibility() == View.VISIBLE) {
			activity.specialLineItem.startAnimation(activity.slideOutAnimation);
			activity.specialLineArrow.setBackgroundResource(R.drawable.arrowdown);
		} else {
			activity.specialLineItem.setVisibility(View.VISIBLE);
			activity.specialLineInfoText.setVisibility(View.GONE);
			activity.specialLineItem.startAnimation(activity.slideInAnimation);
			activity.specialLineArrow.setBackgroundResource(R.drawable.arrowup);
		}
	}
}
