/*
 * Holds the title and info views of one row, plus a final reference to the SimpleSettingAdapter
 * passed to its constructor.
 */
package com.elvitor.yujia.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SimpleSettingViewHolder
{
    final SimpleSettingAdapter owner;
    TextView titleView;
    ImageView infoView;

    SimpleSettingViewHolder(SimpleSettingAdapter simpleSettingAdapter)
    {
        this.owner = simpleSettingAdapter;
    }
}
