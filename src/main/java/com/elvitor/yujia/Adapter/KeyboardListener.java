/*
 * Callbacks for the key grid: a finish tap, and each pressed key's text.
 */
package com.elvitor.yujia.Adapter;

public abstract interface KeyboardListener {
	public abstract void onFinish();

	public abstract void onKeyPress(String paramString);
}
