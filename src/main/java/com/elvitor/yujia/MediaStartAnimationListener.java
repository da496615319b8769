/*
 * Logs the start and end of a text entrance animation and changes no state. The start message is
 * left out while textAnimationStopped is set, but the end message is logged every time.
 */
package com.elvitor.yujia;

import android.util.Log;
import android.view.animation.Animation;

final class MediaStartAnimationListener implements Animation.AnimationListener {
    final YujiaActivity activity;

    MediaStartAnimationListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        Log.i("", "媒体播放启动text_left_in动画结束");
    }

    public final void onAnimationStart(Animation animation) {
        if (!this.activity.textAnimationStopped) {
            Log.i("", "媒体播放启动text_left_in动画");
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
