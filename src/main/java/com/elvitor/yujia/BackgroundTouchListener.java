package com.elvitor.yujia;

/**
 * Background: closes the province keyboard.
 */
final class BackgroundTouchListener extends RegisterNewTouchListener {
	BackgroundTouchListener(RegisterNew activity) {
		super(activity, null);
	}
}
