package com.elvitor.cxmyujia.CustomWidget;

public abstract interface UpdateChoiceListener {
	public abstract void onUpdateChoice(boolean paramBoolean, int paramInt);
}
