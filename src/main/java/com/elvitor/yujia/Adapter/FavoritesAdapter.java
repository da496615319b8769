/*
 * Shows a list of strings as rows that pair an icon with a name, one row per list element. The
 * icon background is picked from the favorite type given to the constructor when a row is first
 * inflated. The name is rebound on every getView call. Rows are recycled through an
 * ImageTextHolder stored as the view's tag, so getView only inflates when no reusable view is
 * passed in.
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

import java.util.List;

public final class FavoritesAdapter extends BaseAdapter
{

    private Context context;
    private LayoutInflater inflater;
    public List<String> items;
    /**
     * Fixed for the adapter's lifetime: 1, 2 or 3 select one of three icon drawables, and any
     * other value leaves the layout's own background in place.
     */
    int favoriteType;

    public FavoritesAdapter(Context context, List<String> items, int favoriteType)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.favoriteType = favoriteType;
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int id)
    {
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        String current = this.items.get(position);
        ImageTextHolder holder;
        // The icon depends only on favoriteType, which does not change, so setting it once at
        // inflation keeps it correct when the row is later recycled for another position.
        if (convertView == null)
        {
            holder = new ImageTextHolder();
            convertView = this.inflater.inflate(R.layout.favorites_activity_adapter, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_content);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_content);
            
            switch (this.favoriteType)
            {
                case 1:
                    holder.iconView.setBackgroundResource(R.drawable.morenshoucang);
                    break;
                case 2:
                    holder.iconView.setBackgroundResource(R.drawable.weizhishoucang);
                    break;
                case 3:
                    holder.iconView.setBackgroundResource(R.drawable.meitishoucang);
                    break;
            }
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageTextHolder) convertView.getTag();
        }
        // Both views are retagged with the current position on every bind, because a recycled row
        // may now show a different index than when it was inflated.
        holder.iconView.setTag(Integer.valueOf(position));
        holder.nameView.setTag(Integer.valueOf(position));

        // Null or empty strings skip setText, so a recycled row keeps the name it showed before.
        if ((current != null) && (!current.equals("")))
        {
            holder.nameView.setText(current);
        }
        return convertView;
    }
}
