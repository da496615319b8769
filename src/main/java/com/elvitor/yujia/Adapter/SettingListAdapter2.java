/*
 * Shows a fixed string array as a list of settings rows, reusing each row's SettingHolder from its
 * tag.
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

public final class SettingListAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] items;
	private Context context;

	/**
	 * The array reference is stored as given and must be non-null, since getCount reads its
	 * length.
	 */
	public SettingListAdapter2(Context context, String[] settingListItems2) {
		this.context = context;
		this.items = settingListItems2;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return this.items.length;
	}

	public Object getItem(int position) {
		return this.items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SettingHolder holder = null;
		if (convertView == null) {
			holder = new SettingHolder(this);
			convertView = inflater.inflate(R.layout.setinglistitem, null);
			holder.arrowView = ((ImageView) convertView
					.findViewById(R.id.setarrow));
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.settingtext));
			holder.messageBoxView = ((ImageView) convertView
					.findViewById(R.id.messageboxinfo));
			convertView.setTag(holder);
		} else {
			holder = (SettingHolder) convertView.getTag();
		}
		// Every row hides the arrow and message-box icons whatever its position, so only the text
		// differs; resetting both on each bind keeps recycled rows alike.
		holder.arrowView.setVisibility(View.INVISIBLE);
		holder.messageBoxView.setVisibility(View.GONE);
		holder.nameView.setText(items[position]);
		return convertView;
	}
}
