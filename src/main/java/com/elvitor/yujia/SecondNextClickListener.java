package com.elvitor.yujia;

/**
 * Phone step: the code is sent (SendCodeToReg).
 */
final class SecondNextClickListener extends RegisterNewClickListener {
	SecondNextClickListener(RegisterNew activity) {
		super(activity, 2);
	}
}
