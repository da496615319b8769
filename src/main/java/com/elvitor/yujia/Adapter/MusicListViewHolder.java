/*
 * Caches a music row's name and artist text views, along with the owning adapter, so they can be
 * reused across recycled rows.
 */
package com.elvitor.yujia.Adapter;

import android.widget.TextView;

final class MusicListViewHolder
{
    final MusicListAdapter owner;
    TextView nameView;
    TextView artistView;

    MusicListViewHolder(MusicListAdapter musicListAdapter)
    {
        this.owner = musicListAdapter;
    }

}
