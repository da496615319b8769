package com.elvitor.yujia;

/**
 * The car notes fold out.
 */
final class ClearMusicAnimationListener extends PanelAnimationListener {
	ClearMusicAnimationListener(IndividuationActivity activity) {
		super(activity.carNoteItem, activity.carNoteText);
	}
}
