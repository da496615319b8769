/*
 * Lists contacts together with their error messages, recycling views through an ErrorViewHolder
 * kept in each row's tag, and attaches an UnavailableFriendClickListener built with the row's
 * contact.
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.CustomWidget.MyTextViewErro;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.R;

import java.util.List;

 /**
 *用户不可用提示好友的适配器
 **/
public final class UnavailableFriendAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<ContactInfoNew> contacts;
	Context context;

	public UnavailableFriendAdapter(Context context,
			List<ContactInfoNew> names) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.contacts = names;
	}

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
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ErrorViewHolder holder = null;
		if (convertView == null) {
			holder = new ErrorViewHolder();
			convertView = inflater.inflate(
					R.layout.unavailable_friend_list_adapter, null);

			holder.titleView = ((TextView) convertView.findViewById(R.id.name));
			holder.errorView = ((MyTextViewErro) convertView
					.findViewById(R.id.errorMsg));

			holder.container = ((LinearLayout) convertView
					.findViewById(R.id.namellyy));

			convertView.setTag(holder);
		} else {
			holder = (ErrorViewHolder) convertView.getTag();
		}
		// Binding is skipped for a null or empty list, leaving the view as it was inflated or
		// recycled.
		if (contacts != null && contacts.size() > 0) {
			holder.titleView.setText(contacts.get(position).getName());
			if (contacts.get(position).getErrorMsg() != null) {
				// replaceFirst removes the first "1_" and then the first "0_" anywhere in the
				// text, so "1_no account" shows "no account"; neither pattern has regex
				// metacharacters, so both match literally.
				holder.errorView.setText(contacts.get(position).getErrorMsg()
						.replaceFirst("1_", "").replaceFirst("0_", ""));
			} else {
				// An empty string clears text left on a recycled row when this contact has no
				// message.
				holder.errorView.setText("");
			}
			ContactInfoNew contact = contacts.get(position);
			holder.container.setOnClickListener(new UnavailableFriendClickListener(this, contact));
		}

		return convertView;

	}
}
