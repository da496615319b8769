/*
 * Caches a name and an info text view for one row.
 */
package com.elvitor.yujia.Adapter;

import android.widget.TextView;

final class HistoryHolder {
	TextView nameView;
	TextView infoView;
}
