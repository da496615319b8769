/*
 * Binds a list of MessagBox entries to rows that are either text or voice messages, and plays
 * voice messages through one shared MediaPlayer. Clicks arrive through onItemClick or
 * onTitleClick. Text rows toggle expansion and are marked read in memory and in the database,
 * while voice rows pause, resume or start playback, or queue a download thread whose refresh
 * callback later plays the result. Playback state lives in player, paused, playingIndex and each
 * message's isPlaying, isDownLoading and isExpend flags, which getView reads to pick icons. The
 * constructor registers a broadcast receiver, so release or onItemEvent with code 2 must run once
 * to free the player and unregister it.
 */
package com.elvitor.yujia.Adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.CustomWidget.MyTextViewMSG;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.Entity.TTSDownLoadListener;
import com.elvitor.yujia.Entity.TTSDownLoadThread;
import com.elvitor.yujia.Entity.TTSDownLoadThreadPool;
import com.elvitor.yujia.R;

import java.io.IOException;
import java.util.List;

public final class MessageBoxAdapter extends BaseAdapter implements TTSDownLoadListener
{
    int lastIndex;
    Context context;
    public List<MessagBox> messages;
    /**
     * Scratch reference overwritten by both getView and onItemClick, so it only means something
     * inside the call that set it.
     */
    MessagBox currentMessage;
    private LayoutInflater inflater;
    MediaPlayer player;
    com.elvitor.yujia.DataHelper.MessageDatabaseHelper dbHelper;
    
    /**
     * True after the user paused through onItemClick; together with playingIndex it decides
     * whether the next click on that row resumes playback instead of reloading it.
     */
    boolean paused;
    /**
     * Index of the message currently loaded into the player; onItemEvent shifts it down when an
     * earlier row is removed.
     */
    int playingIndex;
    myReceiver receiver;
    /**
     * Set only by the receiver when a type 1 broadcast pauses playback, so a type 2 broadcast
     * resumes that pause and never one the user made.
     */
    boolean pausedByReceiver;
    com.elvitor.yujia.CustomWidget.ResultCallback listener;

    

    public MessageBoxAdapter(Context context, List<MessagBox> messages)
    {
        
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.messages = messages;
        this.lastIndex = (this.messages.size() - 1);
        this.player = new MediaPlayer();
        this.dbHelper = new com.elvitor.yujia.DataHelper.MessageDatabaseHelper(context);
        this.receiver = new myReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvitor.yujia.phone.msg");
        // Unregistered in release or in onItemEvent code 2; exactly one of them must run, once,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        context.registerReceiver(this.receiver, filter);
    }


    /**
     * Sends the adapter's action with an int extra named type; this adapter sends 8 on resume and
     * 9 on pause or shutdown, values its own receiver ignores because it handles only 1 and 2.
     */
    static void sendMessageBroadcast(Context context, int type)
    {
        Intent broadcast = new Intent("com.elvitor.yujia.phone.msg");
        broadcast.putExtra("type", type);
        context.sendBroadcast(broadcast);
    }

    private void playUrl(String url)
    {
        com.elvitor.yujia.Common.DebugLog.trace();
        com.elvitor.yujia.Common.DebugLog.trace();
        // reset returns the player to the idle state, the only state in which setDataSource is
        // accepted, so the previous track has to be dropped first.
        this.player.reset();
        this.player.setOnPreparedListener(new MessageBoxPreparedListener(this));
        this.player.setOnCompletionListener(new MessageBoxCompletionListener(this));
        try
        {
            this.player.setDataSource(url);
            // prepare is synchronous and blocks until the source is ready; an IOException or
            // IllegalStateException is only printed, which leaves the player unprepared.
            this.player.prepare();
        }
        catch (IllegalStateException el)
        {
            el.printStackTrace();
        }
        catch (IOException ei)
        {
            ei.printStackTrace();
        }
    }

    /**
     * Returns the index of the first message whose title equals the argument, or 0 when none does,
     * so an unknown title acts on row 0; with titles A and B, B gives 1 and C gives 0.
     */
    private int indexOfTitle(String title)
    {
        int count = this.messages.size();
        int i = 0;
        while (i < count)
        {
            if (this.messages.get(i).get_tittle().equals(title))
            {
                return i;
            }
            i++;
        }
        return 0;
    }

    public final void release()
    {
        // Once released, the player cannot be used again, so no further clicks or download
        // callbacks may reach this adapter after this call.
        this.player.reset();
        this.player.release();
        sendMessageBroadcast(this.context, 9);
        this.context.unregisterReceiver(this.receiver);
        int i = 0;
        int j = this.messages.size();
        // Stops the download thread of every row still flagged as downloading, keyed by title with
        // mode 2 of delAndStop.
        while (j > i)
        {
            if (this.messages.get(i).isDownLoading)
            {
                TTSDownLoadThreadPool.delAndStop(2, this.messages.get(i).get_tittle());
            }
            i++;
        }
        com.elvitor.yujia.Common.DebugLog.trace();
    }

    public final void onItemClick(int position)
    {
        this.currentMessage = this.messages.get(position);
        com.elvitor.yujia.Common.DebugLog.trace();
        // Type 1 marks a voice message; every other type is handled as text.
        if (this.currentMessage.get_type() == 1)
        {
            // get_isread doubles as download state here: 0 or 1 means the audio can be played, and
            // any other value sends the row to the download path.
            if ((this.currentMessage.get_isread() == 0) || (this.currentMessage.get_isread() == 1))
            {
                // Three cases: if this row is playing, pause it; if the player was paused on this
                // same row, resume it; otherwise load and play the row's URL from the start.
                if ((this.player != null) && (this.player.isPlaying()) && (this.messages.get(position).isPlaying))
                {
                    this.messages.get(position).isPlaying = false;
                    this.paused = true;
                    this.player.pause();

                    sendMessageBroadcast(this.context, 9);
                    notifyDataSetChanged();
                }
                else if ((this.paused) && (this.playingIndex == position))
                {
                    this.paused = false;
                    this.messages.get(position).isPlaying = true;
                    this.player.start();

                    sendMessageBroadcast(this.context, 8);
                    notifyDataSetChanged();
                }
                else
                {
                    this.paused = false;
                    // Recording the index before playUrl lets a later click on this row, after a
                    // pause, resume playback instead of reloading it.
                    this.playingIndex = position;
                    playUrl(this.currentMessage.get_url());
                }
            }
            else if (!this.currentMessage.isDownLoading)
            {
                // voice message not yet downloaded: start the download
                this.currentMessage.isDownLoading = true;
                // The flag is set before queueing, so a second tap, which checks isDownLoading,
                // does not start another download; the thread gets the whole list, the position
                // and this adapter as its TTSDownLoadListener.
                TTSDownLoadThreadPool.put(this.currentMessage.get_tittle(), new TTSDownLoadThread(this.context, this.messages, position, this));
                com.elvitor.yujia.Common.DebugLog.trace();
                notifyDataSetChanged();
            }
        }
        else
        {
            // The message is marked read in the list and in the database on the first open only;
            // every click then toggles expansion.
            if (this.messages.get(position).get_isread() == 0)
            {
                this.messages.get(position).set_isread(1);
                this.dbHelper.markReadById(this.messages.get(position).get_id());
            }
            this.messages.get(position).isExpend = (!this.messages.get(position).isExpend);
            notifyDataSetChanged();
        }
    }

    /**
     * Here position is an event code and num is a row index: code 1 clears playback and download
     * state for row num before it leaves the list, and code 2 performs the same teardown as
     * release.
     */
    public final void onItemEvent(int position, int num)
    {
        if (position == 1)
        {
            // A row paused by the user holds its audio too: it is stopped, so the row that moves
            // into its place does not resume it.
            if (this.messages.get(num).isPlaying || (this.paused && this.playingIndex == num))
            {
                this.paused = false;
                this.player.stop();
                this.player.reset();
            }
            if (this.messages.get(num).isDownLoading)
            {
                TTSDownLoadThreadPool.delAndStop(2, this.messages.get(num).get_tittle());
            }
            // Rows after the removed one move up by one, so the loaded index follows its message;
            // with playingIndex 5 and num 2 it becomes 4.
            if (this.playingIndex > num)
            {
                this.playingIndex -= 1;
            }
        }
        else if (position == 2)
        {
            // After this the player is released and the receiver unregistered, so release must not
            // be called as well.
            this.player.reset();
            this.player.release();
            sendMessageBroadcast(this.context, 9);
            this.context.unregisterReceiver(this.receiver);
            int i = 0;
            int k = this.messages.size();
            while (k > i)
            {
                if (this.messages.get(i).isDownLoading)
                {
                    TTSDownLoadThreadPool.delAndStop(2, this.messages.get(i).get_tittle());
                }
                i++;
            }
        }
    }

    public final void setListener(com.elvitor.yujia.CustomWidget.ResultCallback listener)
    {
        this.listener = listener;
    }

    public final void onTitleClick(String title)
    {
        // An unknown title maps to index 0, so it clicks the first row; on an empty list the
        // lookup in onItemClick throws.
        onItemClick(indexOfTitle(title));
    }

    @Override
    public final int getCount()
    {
        return this.messages.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.messages.get(position);
    }

    @Override
    public final long getItemId(int id)
    {
        return id;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent)
    {
        this.currentMessage = this.messages.get(position);
        MessageBoxViewHolder holder = null;
        // A new row is inflated and its views cached in a MessageBoxViewHolder tag only when no
        // recycled view is passed in.
        if (contentView == null)
        {
            holder = new MessageBoxViewHolder();
            contentView = this.inflater.inflate(R.layout.messageboxadapter, null);
            holder.layoutRoot = (LinearLayout)contentView.findViewById(R.id.messageboxly);
            holder.layoutRelative = (RelativeLayout)contentView.findViewById(R.id.msg_top);
            holder.layoutLinear = (LinearLayout)contentView.findViewById(R.id.msg_content);
            holder.avatarLeft = (ImageView)contentView.findViewById(R.id.msg_icon);
            holder.avatarRight = (ImageView)contentView.findViewById(R.id.msg_noread);
            holder.timeView = (TextView)contentView.findViewById(R.id.msg_tittle_txt);
            holder.statusIcon = (ImageView)contentView.findViewById(R.id.msg_play_or_arrow);
            holder.messageText = (MyTextViewMSG)contentView.findViewById(R.id.msg_content_text);
            contentView.setTag(holder);
        }
        else
        {
            holder = (MessageBoxViewHolder)contentView.getTag();
        }
        if (this.currentMessage != null)
        {
            holder.timeView.setText(this.currentMessage.get_tittle());
            // The read state only toggles the unread marker; the title color is white in both
            // branches.
            if (this.currentMessage.get_isread() == 1)
            {
                holder.timeView.setTextColor(Color.argb(255, 255, 255, 255));
                holder.avatarRight.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.timeView.setTextColor(Color.argb(255, 255, 255, 255));
                holder.avatarRight.setVisibility(View.VISIBLE);
            }
            if (this.currentMessage.get_type() == 1)
            {
                holder.avatarLeft.setBackgroundResource(R.drawable.msg_speaker);
                holder.messageText.setText("");
                holder.messageText.setVisibility(View.GONE);
                // Uses the same availability test as onItemClick: 0 or 1 shows pause or play
                // depending on isPlaying, and any other value shows the downloading animation.
                if ((this.currentMessage.get_isread() == 0) || (this.currentMessage.get_isread() == 1))
                {
                    if (this.currentMessage.isPlaying)
                    {
                        holder.statusIcon.setBackgroundResource(R.drawable.msg_pause);
                    }
                    else
                    {
                        holder.statusIcon.setBackgroundResource(R.drawable.msg_play);
                    }
                }
                else
                {
                    holder.statusIcon.setBackgroundDrawable(null);
                    holder.statusIcon.setBackgroundResource(R.drawable.message_downloading);
                    // The downloading background is an AnimationDrawable, and it is started only
                    // while a download is running; otherwise it is shown without being started.
                    AnimationDrawable loading = (AnimationDrawable)holder.statusIcon.getBackground();
                    if (this.currentMessage.isDownLoading)
                    {
                        com.elvitor.yujia.Common.DebugLog.trace();
                        loading.start();
                        com.elvitor.yujia.Common.DebugLog.trace();
                    }
                }
            }
            else
            {
                holder.avatarLeft.setBackgroundResource(R.drawable.msg_txt);
                if (this.currentMessage.isExpend)
                {
                    holder.messageText.setText(this.currentMessage.get_content());
                    holder.messageText.setVisibility(View.VISIBLE);
                    holder.statusIcon.setBackgroundResource(R.drawable.msg_arrow_down);
                }
                else
                {
                    holder.messageText.setText("");
                    holder.messageText.setVisibility(View.GONE);
                    holder.statusIcon.setBackgroundResource(R.drawable.msg_arrow_left);
                }
            }
            // Listeners are rebuilt on every bind with the current position, so a recycled row
            // never acts on the row it showed before.
            holder.layoutRoot.setOnClickListener(new MessageBoxClickListener(this, position));
            holder.layoutRoot.setOnLongClickListener(new MessageBoxLongClickListener(this, position));
        }
        return contentView;
    }

    /**
     * Download callback: the finished thread is first dropped from the pool with mode 1. On
     * failure a toast asks the user to retry. On success the message plays only if the player is
     * idle. In every case a refresh runnable is posted to the UI thread.
     */
    @Override
    public final void refresh(boolean isSuccess, String tittle)
    {
        TTSDownLoadThreadPool.delAndStop(1, tittle);
        com.elvitor.yujia.Common.DebugLog.trace();
        if (!isSuccess)
        {
            // Called on the download thread, whose looper never runs: the toast is shown from the UI thread.
            ((Activity)this.context).runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(MessageBoxAdapter.this.context, "下载" + tittle + "消息失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else if ((this.player != null) && (!this.player.isPlaying()))
        {
            StringBuilder b = new StringBuilder("下载结束：");
            b.append(tittle).append("，开始播放");
            com.elvitor.yujia.Common.DebugLog.trace();
            this.paused = false;
            // The message is found again by title because rows may have moved during the download;
            // if it is gone, indexOfTitle falls back to row 0 and that row's URL plays.
            this.playingIndex = indexOfTitle(tittle);
            playUrl(this.messages.get(this.playingIndex).get_url());
        }
        ((Activity)this.context).runOnUiThread(new MessageBoxRefreshRunnable(this));
    }

    /**
     * Static, so it reaches the adapter only through the field its constructor sets.
     */
    public static class myReceiver extends BroadcastReceiver
    {
        final MessageBoxAdapter adapter;
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.elvitor.yujia.phone.msg"))
            {
                // type 1 pauses playback, type 2 resumes it if this receiver paused it
                int type = intent.getExtras().getInt("type");
                // A missing type extra reads as 0 and, like any value other than 1 or 2, is
                // ignored.
                if (type == 1)
                {
                    // A receiver pause changes neither paused nor any row's isPlaying flag, so the
                    // list keeps showing the pause icon while the audio is held.
                    if ((this.adapter.player != null) && (this.adapter.player.isPlaying()))
                    {
                        this.adapter.player.pause();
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

        public myReceiver(MessageBoxAdapter messageBoxAdapter)
        {
            this.adapter = messageBoxAdapter;
        }
    }
}
