package com.elvitor.yujia.CustomWidget;

/**
 * Receives an integer result code together with a message string.
 */
public interface ResultCallback {
	public void onResult(int result, String message);
}
