package com.elvitor.yujia;

/**
 * The special numbers fold out.
 */
final class PanelShowAnimationListener extends PanelAnimationListener {
	PanelShowAnimationListener(IndividuationActivity activity) {
		super(activity.specialLineItem, activity.specialLineInfoText);
	}
}
