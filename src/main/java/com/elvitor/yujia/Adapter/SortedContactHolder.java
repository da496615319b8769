/*
 * Caches a sorted contact row's header, name text and container views.
 */
package com.elvitor.yujia.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SortedContactHolder {
	TextView alphaView;
	TextView contentView;
	LinearLayout container;
}
