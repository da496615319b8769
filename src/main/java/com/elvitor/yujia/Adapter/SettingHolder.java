/*
 * Caches a settings row's arrow, text and message-box views, and keeps the adapter that created
 * it.
 */
package com.elvitor.yujia.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingHolder {
	final SettingListAdapter2 adapter;

	SettingHolder(SettingListAdapter2 settingListAdapter2) {
		this.adapter = settingListAdapter2;
	}

	ImageView arrowView;
	TextView nameView;
	ImageView messageBoxView;
}
