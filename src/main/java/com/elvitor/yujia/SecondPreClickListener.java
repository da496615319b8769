package com.elvitor.yujia;

/**
 * Phone step: back to the card.
 */
final class SecondPreClickListener extends RegisterNewClickListener {
	SecondPreClickListener(RegisterNew activity) {
		super(activity, 0);
	}
}
