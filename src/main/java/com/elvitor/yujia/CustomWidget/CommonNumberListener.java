/*
 * Callback receiving the number string picked in CommonNumberDialog.
 */
package com.elvitor.yujia.CustomWidget;

public interface CommonNumberListener {
	public void onSelected(String number);
}
