/*
 * Handles the end of voice playback by clearing the playing flag on the item at the adapter's
 * playingIndex, redrawing the list and broadcasting code 9.
 */
package com.elvitor.yujia.Adapter;

import android.media.MediaPlayer;

import com.elvitor.yujia.Common.DebugLog;

final class MessageBoxCompletionListener implements MediaPlayer.OnCompletionListener {
    final MessageBoxAdapter adapter;

    MessageBoxCompletionListener(MessageBoxAdapter messageboxadapter) {
        adapter = messageboxadapter;
    }

    public final void onCompletion(MediaPlayer mediaplayer) {
        DebugLog.trace();
        // playingIndex must still point into messages when playback ends.
        adapter.messages.get(adapter.playingIndex).isPlaying = false;
        adapter.notifyDataSetChanged();
        MessageBoxAdapter.sendMessageBroadcast(adapter.context, 9);
    }
}
