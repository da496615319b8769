/*
 * Turns a list of text pairs into list rows. It inflates the row layout only when no reused view
 * is given, and caches the row's two text views in a holder stored in the view's tag.
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitor.yujia.DataHelper.TextPair;
import com.elvitor.yujia.R;

import java.util.List;

/**
 * Shows each TextPair as a name (first) over info (second). items is public, so callers changing
 * it must call notifyDataSetChanged.
 */
public final class HistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<TextPair> items;
	private Context context;

	public HistoryAdapter(Context context, List<TextPair> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item that moves within the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextPair pair = items.get(position);
		HistoryHolder holder = null;
		// A reused view already carries its holder, so findViewById runs once per inflated row
		// rather than on every bind.
		if (convertView == null) {
			holder = new HistoryHolder();
			convertView = inflater.inflate(R.layout.history_adapter, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.history_name);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.history_info);
			convertView.setTag(holder);
		} else {
			holder = (HistoryHolder) convertView.getTag();
		}
		// A null pair leaves whatever text the reused row already had.
		if (pair != null) {
			holder.nameView.setText(pair.first);
			holder.infoView.setText(pair.second);
		}
		return convertView;
	}
}
