package com.elvitor.yujia;

/**
 * The car notes fold in.
 */
final class IdleAnimationListener extends PanelAnimationListener {
	IdleAnimationListener(IndividuationActivity activity) {
		super(null, null);
	}
}
