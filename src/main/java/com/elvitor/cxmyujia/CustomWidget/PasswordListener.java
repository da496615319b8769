package com.elvitor.cxmyujia.CustomWidget;

public interface PasswordListener {
	public void onPasswordSet(String password);
}
