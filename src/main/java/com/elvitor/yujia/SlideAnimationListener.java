/*
 * Five seconds after its animation ends, posts a SlideRestartRunnable on the activity handler,
 * which replays textOutAnimation on the title and subtitle views. Start and repeat events are
 * ignored.
 */
package com.elvitor.yujia;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    final YujiaActivity activity;

    SlideAnimationListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        this.activity.handler.postDelayed(new SlideRestartRunnable(this), 5000);
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
