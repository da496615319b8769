/*
 * Receives player state codes from CarvpFun, stores each one in playerState and reacts to some of
 * them. Code 4 calls onPlaybackComplete, code 1 sends message 1 to playerHandler, code 3 does
 * nothing further, and codes other than 1 to 4 are only stored.
 */
package com.elvitor.yujia;

import android.os.Message;
import android.util.Log;

import com.CarvpApi.CarvpFun;
import com.CarvpApi.StateCallback;

final class PlayerStateListener implements StateCallback {
    final YujiaActivity activity;

    PlayerStateListener(YujiaActivity owner) {
        this.activity = owner;
    }

    public final void onStateChanged(int state) {
        this.activity.playerState = state;
        Log.i("", "" + this.activity.playerState);
        if (state == 4) {
            this.activity.onPlaybackComplete();
        }
        else if (state == 2) {
            Message msg = new Message();
            msg.what = 2;
            this.activity.playerHandler.sendMessage(msg);
            if (activity.isOnlinePlaying) {
                CarvpFun.togglePlayback();
                activity.userPaused = true;
            }

            if (this.activity.isLocalPlaying) {
                CarvpFun.togglePlayback();
                this.activity.localInterrupted = true;
                Message msg2 = new Message();
                msg2.what = 5;
                this.activity.playerHandler.sendMessage(msg2);
            }
            if (this.activity.isStreamPlaying) {
                CarvpFun.togglePlayback();
                this.activity.streamInterrupted = true;
            }

        }
        else if (state != 3) {
            if (state == 1) {
                Message msg = new Message();
                msg.what = 1;
                this.activity.playerHandler.sendMessage(msg);
            }
        }
    }
}
