package com.elvitor.cxmyujia.CustomWidget;

public interface TextCallback {
	/**
	 * Receives a single string value from a caller.
	 */
	public void onText(String s);
}
