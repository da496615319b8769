/*
 * Declares a single no-argument, no-result callback method named call.
 */
package com.elvitor.yujia.CustomWidget;

public interface Callback {
	public void call();
}
