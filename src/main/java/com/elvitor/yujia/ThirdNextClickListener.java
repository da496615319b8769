package com.elvitor.yujia;

/**
 * Code step: on to the name and plate.
 */
final class ThirdNextClickListener extends RegisterNewClickListener {
	ThirdNextClickListener(RegisterNew activity) {
		super(activity, 3);
	}
}
