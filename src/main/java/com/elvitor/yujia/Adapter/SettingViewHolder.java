/*
 * Holds the title, arrow and badge views of one settings row, plus a final reference to the
 * SettingListAdapter passed in.
 */
package com.elvitor.yujia.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingViewHolder
{
    final SettingListAdapter owner;
    TextView titleView;
    ImageView arrowView;
    ImageView badgeView;

    SettingViewHolder(SettingListAdapter settingListAdapter)
    {
        this.owner = settingListAdapter;
    }
}
