/*
 * Runs once the adapter's MediaPlayer has prepared a message's audio. It makes the item at
 * playingIndex the only one flagged as playing, and marks it read in memory and through dbHelper
 * if it was unread. It then refreshes the list, starts playback and broadcasts code 8, the
 * counterpart of the completion listener's code 9.
 */
package com.elvitor.yujia.Adapter;

import android.media.MediaPlayer;

import com.elvitor.yujia.Common.DebugLog;

final class MessageBoxPreparedListener implements MediaPlayer.OnPreparedListener {
    final MessageBoxAdapter adapter;

    MessageBoxPreparedListener(MessageBoxAdapter messageboxadapter) {
        adapter = messageboxadapter;
    }

    public final void onPrepared(MediaPlayer mediaplayer) {
        DebugLog.trace();
        int counter = 0;
        // Only the item being prepared stays marked as playing
        for (int i = adapter.messages.size(); counter < i; counter++)
            if (counter != adapter.playingIndex && adapter.messages.get(counter).isPlaying)
                adapter.messages.get(counter).isPlaying = false;
        (new StringBuilder("currentPlayPosition:")).append(adapter.playingIndex);
        DebugLog.trace();
        adapter.messages.get(adapter.playingIndex).isPlaying = true;
        // A get_isread value of 0 means unread, so the database is written only on the first play
        // of a message and not on replays.
        if (adapter.messages.get(adapter.playingIndex).get_isread() == 0) {
            DebugLog.trace();
            adapter.messages.get(adapter.playingIndex).set_isread(1);
            adapter.dbHelper.markReadById(adapter.messages.get(adapter.playingIndex).get_id());
        }
        adapter.notifyDataSetChanged();
        adapter.player.start();
        MessageBoxAdapter.sendMessageBroadcast(adapter.context, 8);
    }
}
