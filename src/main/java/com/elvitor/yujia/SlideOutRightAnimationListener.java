/*
 * Hides the current panel's title and subtitle once a right slide-out ends. It uses
 * View.INVISIBLE, so the views keep their layout space.
 */
package com.elvitor.yujia;

import android.util.Log;
import android.view.animation.Animation;

final class SlideOutRightAnimationListener implements Animation.AnimationListener {
    final YujiaActivity activity;

    SlideOutRightAnimationListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        // Skipped entirely while textAnimationStopped is set, including the log.
        if (!this.activity.textAnimationStopped) {
            // usingPanelA picks the first title and subtitle views; when it is false, the second
            // pair is hidden.
            if (this.activity.usingPanelA) {
                this.activity.firstTitleView.setVisibility(4);
                this.activity.firstSubtitleView.setVisibility(4);
            }
            else {
                this.activity.secondTitleView.setVisibility(4);
                this.activity.secondSubtitleView.setVisibility(4);
            }
            Log.i("", "媒体播放启动text_right_out动画结束");
        }
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
