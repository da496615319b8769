/*
 * Lists saved positions as rows showing a title and an address, read from maps under the keys
 * c_mTitle and c_mAddress. Each row's edit area gets a PositionClickListener bound to its record.
 * removeItem deletes a record, redraws the list and notifies the OnEmptyListener once nothing is
 * left. dismissDialog acts on the dialog field only while that dialog is showing.
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.CustomWidget.SmsNumberDialog;
import com.elvitor.yujia.R;

import java.util.List;
import java.util.Map;

public final class PositionCollectAdapter extends BaseAdapter
{
    /**
     * An instance field reused by every getView call; it refers to the row being bound only for
     * the duration of that call.
     */
    private SortedContactHolder holder;
    public List<Map<String, String>> items;
    Context context;
    private LayoutInflater inflater;
    SmsNumberDialog dialog;
    OnEmptyListener listener;

    public PositionCollectAdapter(List<Map<String, String>> items, Context context, OnEmptyListener listener)
    {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    /**
     * Calls refresh on the dialog, and only when a dialog is set and currently showing.
     */
    public final void dismissDialog()
    {
        if ((this.dialog != null) && (this.dialog.isShowing()))
        {
            dialog.refresh();
        }
    }

    /**
     * remove matches by Map equality, so the first record with equal entries is removed.
     * notifyDataSetChanged runs even when nothing matched. onEmpty fires whenever the list is
     * empty afterwards, for example when the only record is removed and the size drops to 0.
     */
    public final void removeItem(Map<String, String> record)
    {
        if (items != null)
        {
            this.items.remove(record);
            notifyDataSetChanged();
            if (this.items.size() <= 0 && this.listener != null)
            {
                this.listener.onEmpty();
            }
        }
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
    public final View getView(int position, View contentView, ViewGroup parent)
    {
        if (contentView == null)
        {
            this.holder = new SortedContactHolder();
            contentView = this.inflater.inflate(R.layout.positioncollectadapter, null);
            this.holder.alphaView = (TextView) contentView.findViewById(R.id.positontitile);
            this.holder.contentView = (TextView) contentView.findViewById(R.id.posioncontent);
            this.holder.container = (LinearLayout) contentView.findViewById(R.id.positionedit);
            contentView.setTag(this.holder);
        }
        else
        {
            this.holder = ((SortedContactHolder) contentView.getTag());
        }
        Map<String, String> record = this.items.get(position);
        // A missing key yields null, which TextView displays as empty text.
        this.holder.alphaView.setText(record.get("c_mTitle"));
        this.holder.contentView.setText(record.get("c_mAddress"));
        // Each bind creates a listener that holds the record itself rather than its position, so a
        // click acts on the map that row shows even after the list changes.
        this.holder.container.setOnClickListener(new PositionClickListener(this, record));
        return contentView;
    }
}
