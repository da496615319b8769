package com.elvitor.yujia;

import com.elvitor.cxmyujia.service.AdviceService;

import org.b.a.e;

/**
 * CreateUserAdvice(advice, phone); on "200" the field is cleared.
 */
final class FeedbackSubmitTask extends ServerTask {
	final FeedBack screen;

	FeedbackSubmitTask(FeedBack activity) {
		super(activity, "正在提交...");
		screen = activity;
	}

	@Override
	protected void onPreExecute() {
		screen.isSubmitting = true;
		super.onPreExecute();
	}

	@Override
	void request(Object... params) {
		AdviceService.createUserAdvice((String) params[0], (String) params[1]);
	}

	@Override
	protected void onPostExecute(Void unused) {
		screen.isSubmitting = false;
		super.onPostExecute(unused);
	}

	@Override
	void answered(e result) {
		if (done(result)) {
			screen.editText.setText("");
			screen.showMessage("提交成功，感谢您的意见！");
		} else {
			screen.showMessage(message(result));
		}
	}
}
