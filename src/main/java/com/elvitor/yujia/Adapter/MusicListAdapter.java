/*
 * Lists the local music found in the folders saved under the MusicFolder preference. The
 * constructor parses that comma-separated setting and asks AppUtils.getLocalMusicInFolders for the
 * tracks once, and the list is never reloaded afterwards. getView binds each track's title and
 * artist to a recycled row, and blanks the artist when it is the placeholder "<unknown>".
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitor.yujia.Entity.LocalMusicbean;
import com.elvitor.yujia.R;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public final class MusicListAdapter extends BaseAdapter {
    private Context context;
    private List<LocalMusicbean> musicList;
    private LayoutInflater inflater;

    public MusicListAdapter(Context context) {
        this.context = context;
        List<String> strings=new ArrayList<String>();
        // Music folders are stored as a comma-separated list
        String content = PrefsHelper.getString("MusicFolder", context);
        // A stored value of five characters or fewer counts as no folders, so the lookup gets an
        // empty list. The value must not be null, because length() is called on it.
        if(content.length()>5) {
            String[] strarray = content.split(",");
            for (int i = 0; i < strarray.length; i++) {
                strings.add(strarray[i]);
            }
        }
        // The "0" argument is passed through as given. Because the tracks load only here, a change
        // to the folder setting needs a new adapter to show.
        this.musicList = AppUtils.getLocalMusicInFolders(context,"0",strings);
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return musicList.size();
    }

    public final Object getItem(int position) {
        return musicList.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MusicListViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.musiclistadapter, null);
            holder = new MusicListViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.localmusicname);
            holder.artistView = (TextView) convertView.findViewById(R.id.localmusicartist);
            convertView.setTag(holder);
        } else {
            holder = (MusicListViewHolder) convertView.getTag();
        }
        LocalMusicbean localMusicbean = musicList.get(position);
        holder.nameView.setText(localMusicbean.getTITLE());
        // The artist must not be null, because equals is called on it.
        if(localMusicbean.getARTIST().equals("<unknown>"))
            holder.artistView.setText("");
        else
            holder.artistView.setText(localMusicbean.getARTIST());
        DebugLog.log("localMusicbean",localMusicbean.getTITLE());
        return convertView;
    }

}
