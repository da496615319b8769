/*
 * Restarts textOutAnimation on both the title and subtitle views. It does so only if
 * textAnimationEnabled is still true when the delayed post runs, so turning it off during the
 * five-second wait ends the loop.
 */
package com.elvitor.yujia;

final class FadeInRestartRunnable implements Runnable {
    final FadeInAnimationListener listener;

    FadeInRestartRunnable(FadeInAnimationListener owner) {
        this.listener = owner;
    }

    public final void run() {
        if (this.listener.activity.textAnimationEnabled) {
            this.listener.activity.titleText.startAnimation(this.listener.activity.textOutAnimation);
            this.listener.activity.subtitleText.startAnimation(this.listener.activity.textOutAnimation);
        }
    }
}
