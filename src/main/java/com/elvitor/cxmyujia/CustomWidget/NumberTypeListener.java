package com.elvitor.cxmyujia.CustomWidget;

public interface NumberTypeListener {
	public void onTypeSelected(String label, int type);
}
