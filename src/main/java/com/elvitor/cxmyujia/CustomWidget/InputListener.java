package com.elvitor.cxmyujia.CustomWidget;

public interface InputListener {
	public void onInput(String input);
}
