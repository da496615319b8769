package com.elvitor.cxmyujia.CustomWidget;

public interface CommonNumberListener {
	public void onSelected(String number);
}
