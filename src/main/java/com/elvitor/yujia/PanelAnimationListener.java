package com.elvitor.yujia;

import android.view.View;
import android.view.animation.Animation;

/**
 * The personal centre's fold animations: a fold-out hides its panel when it ends (and shows the
 * text that stands for it); a fold-in has nothing to do at its end.
 */
class PanelAnimationListener implements Animation.AnimationListener {
	private final View panel;
	private final View folded;

	PanelAnimationListener(View panel, View folded) {
		this.panel = panel;
		this.folded = folded;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (panel != null) {
			panel.setVisibility(View.GONE);
			folded.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
