/*
 * Binds a fixed array of strings to settings rows, one row per element in array order. getView
 * inflates the row layout only when no view is offered for recycling. It caches the title and
 * badge views in a SimpleSettingViewHolder stored as the view's tag. On every bind it hides the
 * badge and sets the title from the array.
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitor.yujia.R;

/**
 * Plain settings list. It reuses the settings row layout but never shows a badge.
 */
public final class SimpleSettingAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Kept as passed rather than copied, and read on every getCount, getItem and getView call; a
     * null array makes each of them throw a NullPointerException.
     */
    private String[] items;
    private LayoutInflater inflater;
    com.elvitor.yujia.DataHelper.MessageDatabaseHelper dbHelper;

    public SimpleSettingAdapter(Context context, String[] items)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        SimpleSettingViewHolder simplesettingviewholder;
        if (view == null)
        {
            simplesettingviewholder = new SimpleSettingViewHolder(this);
            view = this.inflater.inflate(R.layout.setinglistitem, null);
            simplesettingviewholder.titleView = (TextView) view.findViewById(R.id.settingtext);
            simplesettingviewholder.infoView = (ImageView) view.findViewById(R.id.messageboxinfo);
            view.setTag(simplesettingviewholder);
        }
        else
        {
            // The cast relies on recycled views coming from this adapter, whose views always carry
            // a SimpleSettingViewHolder tag.
            simplesettingviewholder = (SimpleSettingViewHolder) view.getTag();
        }
        // Hidden on every bind so recycled views never show the badge. The arrow is left as
        // inflated.
        simplesettingviewholder.infoView.setVisibility(View.GONE);
        simplesettingviewholder.titleView.setText(this.items[i]);
        return view;
    }
}
