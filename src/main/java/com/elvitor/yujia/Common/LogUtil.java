package com.elvitor.yujia.Common;

/** Marks a place in the flow; there is nothing to print. */
public final class LogUtil {

	public static void trace() {
	}
}
