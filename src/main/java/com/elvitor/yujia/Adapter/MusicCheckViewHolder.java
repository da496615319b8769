/*
 * Holds the checkbox and title views of one music-check row, together with the owning adapter, so
 * getView can reuse them when rows are recycled.
 */
package com.elvitor.yujia.Adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class MusicCheckViewHolder
{
    final MusicCheckAdapter owner;
    CheckBox checkBox;
    TextView titleView;

    MusicCheckViewHolder(MusicCheckAdapter musicCheckAdapter)
    {
        this.owner = musicCheckAdapter;
    }
}
