/*
 * Replays textOutAnimation on both the title and subtitle views, but only if textAnimationEnabled
 * is still true when the delayed post fires.
 */
package com.elvitor.yujia;

final class SlideRestartRunnable implements Runnable {
    final SlideAnimationListener listener;

    SlideRestartRunnable(SlideAnimationListener owner) {
        this.listener = owner;
    }

    public final void run() {
        if (this.listener.activity.textAnimationEnabled) {
            this.listener.activity.titleText.startAnimation(this.listener.activity.textOutAnimation);
            this.listener.activity.subtitleText.startAnimation(this.listener.activity.textOutAnimation);
        }
    }
}
