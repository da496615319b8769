/*
 * Caches a row's name text and icon image views.
 */
package com.elvitor.yujia.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	TextView nameView;
	ImageView iconView;
}
