package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.CreateUserAdviceResult;
import com.elvitor.cxmyujia.service.AdviceService;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * CreateUserAdvice(advice, phone); on "200" the field is cleared.
 */
final class FeedbackSubmitTask extends AsyncTask<String, Void, Void> {
	final FeedBack activity;

	FeedbackSubmitTask(FeedBack activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.isSubmitting = true;
		activity.loadingDialog = new UpdateProgressDialog(activity);
		activity.loadingDialog.setMessage2("正在提交...");
		activity.loadingDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		AdviceService.createUserAdvice(params[0], params[1]);
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		activity.isSubmitting = false;
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (ServiceResult.getInstance().getCode() != 0) {
			activity.showMessage("当前网络不稳定，请稍后重试！");
			return;
		}
		CreateUserAdviceResult result = (CreateUserAdviceResult) ServiceResult.getInstance().getData();
		if (result != null && "200".equals(result.getReturnCode())) {
			activity.editText.setText("");
			activity.showMessage("提交成功，感谢您的意见！");
		} else {
			activity.showMessage("提交失败，请稍后重试！");
		}
	}
}
