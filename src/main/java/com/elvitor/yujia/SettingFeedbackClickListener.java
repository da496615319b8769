package com.elvitor.yujia;

/**
 * Feedback.
 */
final class SettingFeedbackClickListener extends SettingActivityClickListener {
	SettingFeedbackClickListener(SettingActivity activity) {
		super(activity, 0, FeedBack.class);
	}
}
