package com.elvitor.yujia;

/**
 * The local music row folds in.
 */
final class NoopAnimationListener extends PanelAnimationListener {
	NoopAnimationListener(IndividuationActivity activity) {
		super(null, null);
	}
}
