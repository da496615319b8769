/*
 * Caches a friend row's clickable container, group header and name views.
 */
package com.elvitor.yujia.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ShowFriendHolder {
	LinearLayout container;
	TextView alphaView;
	TextView contentView;
}
