package com.elvitor.yujia.Adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses or resumes playback on type 1 or type 2 broadcasts sent by others.
 */
public class MessageBoxAdapter$myReceiver extends BroadcastReceiver
{
    final MessageBoxAdapter adapter;
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("com.elvitor.yujia.phone.msg"))
        {
            // type 1 pauses playback, type 2 resumes it if this receiver paused it
            int type = intent.getExtras().getInt("type");
            if (type == 1)
            {
                if ((this.adapter.player != null) && (this.adapter.player.isPlaying()))
                {
                    this.adapter.player.pause();
                    // Marks the pause as the receiver's own, so type 2 resumes only this pause and
                    // never a user pause.
                    this.adapter.pausedByReceiver = true;
                }
            }
            else if (type == 2)
            {
                if (this.adapter.pausedByReceiver)
                {
                    if (this.adapter.player != null) {
                        this.adapter.player.start();
                    }
                    this.adapter.pausedByReceiver = false;
                }
            }
        }
    }

    public MessageBoxAdapter$myReceiver(MessageBoxAdapter messageBoxAdapter)
    {
        this.adapter = messageBoxAdapter;
    }
}
