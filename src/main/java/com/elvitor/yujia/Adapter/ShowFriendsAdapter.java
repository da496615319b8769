/*
 * Lists friends as rows of names, with a group header above the first row of each sort-key
 * initial, and hands taps on a row to an EditFriendClickListener built with that contact. Views
 * are recycled through ShowFriendHolder. The contact list is kept by reference, so its order
 * decides the grouping.
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.R;

import java.util.List;
import java.util.regex.Pattern;

/**
 *好友列表界面的适配器
 **/
public final class ShowFriendsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ContactInfoNew> contacts;
	Context context;

	public ShowFriendsAdapter(Context context, List<ContactInfoNew> names) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.contacts = names;
	}

	/**
	 * Null and blank keys differ: null yields the marker "语", while blank yields "#"; "anna"
	 * yields "A" and "3d" yields "#".
	 */
	private static String getSortLetter(String name) {
		String letter = "语";
		if (name == null) {
			return letter;
		}
		if (name.trim().length() == 0) {
			return "#";
		}
		char firstChar = name.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher((new StringBuilder(String.valueOf(firstChar)))
				.toString()).matches()) {
			letter = (new StringBuilder(String.valueOf(firstChar))).toString()
					.toUpperCase();
		} else {
			return "#";
		}
		return letter;
	}// 拿到姓名首字母，非英文首字母返回#，sort key为空时按语音标签处理

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactInfoNew contact = contacts.get(position);
		ShowFriendHolder holder = null;
		if (convertView == null) {
			holder = new ShowFriendHolder();
			convertView = inflater.inflate(R.layout.showfriendsadapter, null);
			holder.alphaView = ((TextView) convertView
					.findViewById(R.id.showAlpha));
			holder.container = ((LinearLayout) convertView
					.findViewById(R.id.showListContently));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.showListContent));
			convertView.setTag(holder);
		} else {
			holder = (ShowFriendHolder) convertView.getTag();
		}
		if (contact != null) {
			String currentStr = getSortLetter(contacts.get(position).getSortkey()); // 按首个字符分组。

			// Row 0 compares against a space, which no key equals, so it always shows a header;
			// later rows show one only when their key differs from the row above.
			String previewStr = (position - 1) >= 0 ? getSortLetter(contacts.get(position - 1).getSortkey()) : " ";
			if (!previewStr.equals(currentStr)) {
				holder.alphaView.setVisibility(View.VISIBLE);
				// The null-key marker is shown as a full label rather than as a single character.
				if (currentStr.equals("语")) {
					holder.alphaView.setText("语音标签");
				} else {
					holder.alphaView.setText(currentStr);
				}
			} else {
				holder.alphaView.setVisibility(View.GONE);
			}

			holder.contentView.setText(contact.getName());
			// A new click listener is made on each bind so a recycled container points at the
			// contact it now shows.
			holder.container.setOnClickListener(new EditFriendClickListener(this, contact)); 
		}

		return convertView;
	}
}
