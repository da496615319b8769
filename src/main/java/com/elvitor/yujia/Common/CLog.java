package com.elvitor.yujia.Common;

/** Marks a place in the flow; there is nothing to print. */
public final class CLog {

	public static void trace() {
	}
}
