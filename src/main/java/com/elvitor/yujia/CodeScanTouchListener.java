package com.elvitor.yujia;

/**
 * The scan link: closes the province keyboard before the scanner opens.
 */
final class CodeScanTouchListener extends RegisterNewTouchListener {
	CodeScanTouchListener(RegisterNew activity) {
		super(activity, null);
	}
}
