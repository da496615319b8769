package com.elvitor.cxmyujia.pathbuttomtest.util;

/** Told which item of the path menu was chosen, counted from 0. */
public interface OnItemSelectedListener {
	void onItemSelected(int position);
}
