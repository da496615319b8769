package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitor.yujia.R;

/**
 * Settings rows built from titles. Row 1 carries the unread-message badge, and row 4 hides its
 * arrow.
 */
public final class SettingListAdapter extends BaseAdapter
{

    private Context context;
    private String[] items;
    private LayoutInflater inflater;
    com.elvitor.yujia.DataHelper.MessageDatabaseHelper dbHelper;

    public SettingListAdapter(Context context, String[] items)
    {

        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Queried on every bind of row 1, so the badge tracks the current database.
        this.dbHelper = new com.elvitor.yujia.DataHelper.MessageDatabaseHelper(this.context);
    }

    @Override
    public final int getCount()
    {
        return this.items.length;
    }

    @Override
    public final Object getItem(int i)
    {
        return this.items[i];
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        SettingViewHolder settingviewholder = null;
        if (view == null)
        {
            settingviewholder = new SettingViewHolder(this);
            view = this.inflater.inflate(R.layout.setinglistitem, null);
            settingviewholder.arrowView = (ImageView) view.findViewById(R.id.setarrow);
            settingviewholder.titleView = (TextView) view.findViewById(R.id.settingtext);
            settingviewholder.badgeView = (ImageView) view.findViewById(R.id.messageboxinfo);
            view.setTag(settingviewholder);
        }
        else
        {
            settingviewholder = (SettingViewHolder) view.getTag();
        }
        if (i == 1)
        {
            int unreadSize = this.dbHelper.countUnread();
            long latestTime = this.dbHelper.getLatestTime();
            // Throws NumberFormatException if the stored value is not numeric. The default "0"
            // means any message with a positive time shows the badge.
            long lastReadTime = Long.valueOf(com.elvitor.yujia.Common.PrefsHelper.getString("MessageBoxUnreadPositionTime3", context, "0")).longValue();
            if (latestTime > lastReadTime)
            {
                settingviewholder.badgeView.setVisibility(View.VISIBLE);
                // The badge bitmap shows the total unread count, not only messages newer than the
                // stored time.
                Bitmap badgeBmp = com.elvitor.yujia.Common.AppUtils.createCountBadge(this.context, unreadSize);
                settingviewholder.badgeView.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), badgeBmp));
            }
            else
            {
                settingviewholder.badgeView.setVisibility(View.GONE);
            }
        }
        else
        {
            if (i == 4)
            {
                settingviewholder.arrowView.setVisibility(View.INVISIBLE);
            }
            // Set on every bind because views are recycled; otherwise a row-1 view would carry its
            // badge to other rows.
            settingviewholder.badgeView.setVisibility(View.GONE);
        }
        settingviewholder.titleView.setText(this.items[i]);
        return view;
    }
}
