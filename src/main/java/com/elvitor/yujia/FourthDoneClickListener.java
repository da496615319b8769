package com.elvitor.yujia;

/**
 * Name step: RegisterPlus.
 */
final class FourthDoneClickListener extends RegisterNewClickListener {
	FourthDoneClickListener(RegisterNew activity) {
		super(activity, 4);
	}
}
