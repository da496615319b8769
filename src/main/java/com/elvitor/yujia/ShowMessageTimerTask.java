/*
 * Runs on the Timer thread. Instead of touching views there, it sends message 1 to the activity
 * handler, which handles it on that handler's thread.
 */
package com.elvitor.yujia;

import android.os.Message;

import java.util.TimerTask;

final class ShowMessageTimerTask extends TimerTask {
    final YujiaActivity activity;

    ShowMessageTimerTask(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void run() {
        Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
