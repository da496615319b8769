/*
 * Callback receiving the text submitted from NumberTypeEditDialog.
 */
package com.elvitor.yujia.CustomWidget;

public interface InputListener {
	public void onInput(String input);
}
