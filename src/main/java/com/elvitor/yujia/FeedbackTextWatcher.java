package com.elvitor.yujia;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter of characters still allowed up to date.
 */
final class FeedbackTextWatcher implements TextWatcher {
	final FeedBack activity;

	FeedbackTextWatcher(FeedBack activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countHint.setText("(你当前可以输入" + (activity.maxLength - s.length()) + "个字符)");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
