package com.elvitor.yujia;

/**
 * The special numbers fold in.
 */
final class EmptyAnimationListener extends PanelAnimationListener {
	EmptyAnimationListener(IndividuationActivity activity) {
		super(null, null);
	}
}
