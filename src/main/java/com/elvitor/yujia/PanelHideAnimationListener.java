package com.elvitor.yujia;

/**
 * The local music row folds out.
 */
final class PanelHideAnimationListener extends PanelAnimationListener {
	PanelHideAnimationListener(IndividuationActivity activity) {
		super(activity.localMusicLayout, activity.localMusicSplit);
	}
}
