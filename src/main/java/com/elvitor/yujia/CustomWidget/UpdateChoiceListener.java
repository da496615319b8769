/*
 * Receives an UpdateInfoDialog choice: true for yes, false for no, plus the dialog's type value.
 */
package com.elvitor.yujia.CustomWidget;

public abstract interface UpdateChoiceListener {
	public abstract void onUpdateChoice(boolean paramBoolean, int paramInt);
}
