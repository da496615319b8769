/*
 * Moves the title and subtitle cycle forward each time its animation ends. While
 * textAnimationEnabled is true, it then restarts both entrance animations, so the cycle keeps
 * going.
 */
package com.elvitor.yujia;

import android.view.animation.Animation;

final class TextSwitchAnimationListener implements Animation.AnimationListener {
    final YujiaActivity activity;

    TextSwitchAnimationListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        YujiaActivity localYujiaActivity = this.activity;
        // textIndex is incremented first and then checked against subtitles.length. titles is read
        // with the same index, so it must be at least as long as subtitles.
        int j = 1 + localYujiaActivity.textIndex;
        localYujiaActivity.textIndex = j;
        if (this.activity.textIndex < this.activity.subtitles.length) {
            this.activity.subtitleText.setText(this.activity.subtitles[this.activity.textIndex]);
            this.activity.titleText.setText(this.activity.titles[this.activity.textIndex]);
            // 2 is TypedValue.COMPLEX_UNIT_SP, giving a 35 sp title.
            this.activity.titleText.setTextSize(2, 35.0F);
        }
        else {
            // Past the end, the cycle wraps to entry 0 with a smaller 30 sp title. For example,
            // with 3 subtitles, index 2 ends, becomes 3 and resets to 0.
            this.activity.textIndex = 0;
            this.activity.subtitleText.setText(this.activity.subtitles[0]);
            this.activity.titleText.setText(this.activity.titles[0]);
            this.activity.titleText.setTextSize(2, 30.0F);
        }
        if (this.activity.textAnimationEnabled) {
            this.activity.subtitleText.startAnimation(this.activity.subtitleInAnimation);
            this.activity.titleText.startAnimation(this.activity.titleInAnimation);
        }
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
