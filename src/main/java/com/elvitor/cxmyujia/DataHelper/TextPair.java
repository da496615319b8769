package com.elvitor.cxmyujia.DataHelper;

public final class TextPair
{
	public String first;
	public String second;
}
