/*
 * Five seconds after its animation ends, posts a FadeInRestartRunnable on the activity handler,
 * which replays the text-out animation so the title cycle loops. Start and repeat events are
 * ignored.
 */
package com.elvitor.yujia;

import android.view.animation.Animation;

final class FadeInAnimationListener implements Animation.AnimationListener {
    final YujiaActivity activity;

    FadeInAnimationListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        this.activity.handler.postDelayed(new FadeInRestartRunnable(this), 5000);
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
