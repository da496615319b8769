/*
 * Backs a checkable list of music entries. getView binds each Musiccheck's checked flag and path
 * to a recycled row, tags the checkbox with its position, and attaches a MusicCheckClickListener.
 * selectedCount is state shared with that listener, which raises and lowers it and reports changes
 * to the supplied Handler. The owner can also set the count through selectAll, setSelectedCount
 * and clearSelection. These three change only the count and never the items' own flags.
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvitor.yujia.Entity.Musiccheck;
import com.elvitor.yujia.R;

import java.util.List;

public final class MusicCheckAdapter extends BaseAdapter {
     Handler handler;
    List<Musiccheck> musicChecks;
    int selectedCount;
    private Context context;
    private LayoutInflater inflater;

    public MusicCheckAdapter(Context paramContext, List<Musiccheck> paramList, Handler paramHandler) {
        this.context = paramContext;
        this.musicChecks = paramList;
        this.inflater = LayoutInflater.from(paramContext);

        this.handler=paramHandler;
    }






    public final void selectAll() {
        // Sets only the counter. Each Musiccheck's isIschecked flag is left as it was, so the
        // flags must be updated separately to keep the rows in step.
        this.selectedCount = musicChecks.size();
    }
    public final void setSelectedCount(int selectedCount)
    {
        this.selectedCount = selectedCount;
    }
    public final void clearSelection() {
        this.selectedCount = 0;
    }

    public final int getCount() {
        return this.musicChecks.size();
    }

    public final Object getItem(int position) {
        return this.musicChecks.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View paramView, ViewGroup paramViewGroup) {
        MusicCheckViewHolder localMusicCheckViewHolder;
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.musicdialogadpter, null);
            localMusicCheckViewHolder = new MusicCheckViewHolder(this);
            localMusicCheckViewHolder.checkBox = (CheckBox) paramView.findViewById(R.id.musicdailogdaptercheckbox);
            localMusicCheckViewHolder.titleView = (TextView) paramView.findViewById(R.id.musicdialogdaptertext);
            paramView.setTag(localMusicCheckViewHolder);
        }
        else {
            localMusicCheckViewHolder =(MusicCheckViewHolder)paramView.getTag();
        }
        // The position tag lets the click listener find the current Musiccheck even after this row
        // view has been recycled for another position.
        localMusicCheckViewHolder.checkBox.setTag(Integer.valueOf(position));
        localMusicCheckViewHolder.checkBox.setChecked(((Musiccheck)musicChecks.get(position)).isIschecked());

        // Concatenating with an empty string shows "null" instead of throwing when a path is null.
        localMusicCheckViewHolder.titleView.setText(""+musicChecks.get(position).getPath());
        // A new listener is attached on every bind and replaces the one left from the row's
        // previous position.
        localMusicCheckViewHolder.checkBox.setOnClickListener(new MusicCheckClickListener(this, localMusicCheckViewHolder));
        return paramView;
    }



}
