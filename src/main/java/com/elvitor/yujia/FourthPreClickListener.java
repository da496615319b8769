package com.elvitor.yujia;

/**
 * Name step: back to the code.
 */
final class FourthPreClickListener extends RegisterNewClickListener {
	FourthPreClickListener(RegisterNew activity) {
		super(activity, 0);
	}
}
