package com.elvitor.yujia;

import android.view.View;

/**
 * Folds the car notes panel in or out; the arrow follows.
 */
final class PanelToggleClickListener extends IndividuationClickListener {
	PanelToggleClickListener(IndividuationActivity activity) {
		super(activity, null, 0);
	}

	@Override
	public void onClick(View v) {
		if (activity.carNoteItem.getVisibility() == View.VISIBLE) {
			activity.carNoteItem.startAnimation(activity.slideOutAnimation2);
			activity.carNoteArrow.setBackgroundResource(R.drawable.arrowdown);
			activity.carNoteText.setVisibility(View.VISIBLE);
		} else {
			activity.carNoteItem.setVisibility(View.VISIBLE);
			activity.carNoteItem.startAnimation(activity.slideInAnimation2);
			activity.carNoteArrow.setBackgroundResource(R.drawable.arrowup);
			activity.carNoteText.setVisibility(View.GONE);
		}
	}
}
