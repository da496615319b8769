package com.elvitor.yujia.CustomWidget;

/**
 * Receives a single string value through onText.
 */
public interface TextCallback {
	public void onText(String s);
}
