package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;

/**
 * Sends the typed advice (at most 130 characters, the field's limit).
 */
final class FeedbackDoneClickListener implements View.OnClickListener {
	final FeedBack activity;

	FeedbackDoneClickListener(FeedBack activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isSubmitting) {
			return;
		}
		activity.content = activity.editText.getText().toString().trim();
		String phone = AppUtils.getPhoneNumber(activity);
		if (phone == null || phone.equals("")) {
			activity.showMessage("抱歉，您的账号异常，请重新登录！");
		} else if (activity.content.equals("")) {
			activity.showMessage("请输入您的意见！");
		} else {
			activity.submitTask = new FeedbackSubmitTask(activity);
			activity.submitTask.execute(activity.content, phone);
		}
	}
}
