/*
 * Mutable holder for two public strings, with no behavior of its own.
 */
package com.elvitor.yujia.DataHelper;

public final class TextPair
{
	public String first;
	public String second;
}
