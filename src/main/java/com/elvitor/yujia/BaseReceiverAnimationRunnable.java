/*
 * Starts the frame animation on the activity's speaker image. The cast needs that view's
 * background to be an AnimationDrawable, or run throws ClassCastException.
 */
package com.elvitor.yujia;

import android.graphics.drawable.AnimationDrawable;

final class BaseReceiverAnimationRunnable
        implements Runnable
{
    final BaseActivity.base_myReceiver receiver;

    BaseReceiverAnimationRunnable(BaseActivity.base_myReceiver basereceiver)
    {
        receiver = basereceiver;
    }

    public final void run()
    {
        ((AnimationDrawable)receiver.activity.ttsSpeakerImage.getBackground()).start();
    }
}
