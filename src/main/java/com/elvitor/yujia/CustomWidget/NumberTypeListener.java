/*
 * Callback receiving the picked label and its integer type code from NumberTypeDialog.
 */
package com.elvitor.yujia.CustomWidget;

public interface NumberTypeListener {
	public void onTypeSelected(String label, int type);
}
