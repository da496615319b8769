/*
 * Asks LiftBindService to remove the main and secondary card binding, using the two numbers
 * currently shown on BindCardFirstActivity. onPreExecute shows this task's own progress dialog,
 * separate from the tipView used by the login and info tasks. onPostExecute closes that dialog and
 * reports the outcome. On return code "200" it restarts the screen after a delay so it reloads the
 * new binding state.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.service.LiftBindService;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.model.LiftBindResultData;

final class UnbindCardTask extends AsyncTask {

    /**
     * The numbers are read from the views as they are displayed, for example after
     * LoadCardInfoTask has filled them in.
     */
    protected final Object doInBackground(Object aobj[]) {
        ServiceResult serviceresult = LiftBindService.liftBind(activity.mainTelView
                .getText().toString(), activity.secondTelView.getText()
                .toString());
        return serviceresult;
    }

    protected final void onPostExecute(Object obj) {
        ServiceResult serviceresult = (ServiceResult) obj;
        super.onPostExecute(serviceresult);
        if ((progressDialog != null) && progressDialog.isShowing())
            progressDialog.dismiss();
        // A failed call means a network failure; null data means a general failure; returnCode
        // "200" means success.
        if (serviceresult.getCode() == 0) {
            LiftBindResultData liftbindresultdata = (LiftBindResultData) serviceresult
                    .getData();
            if (liftbindresultdata != null) {
                if (liftbindresultdata.getReturnCode().equals("200")) {
                    activity.showToast("解绑成功");
                    // The 2000 ms delay leaves the success toast visible before
                    // RestartActivityRunnable reloads the screen.
                    activity.handler.postDelayed(new RestartActivityRunnable(
                            this), 2000L);
                } else {
                    // For any other return code, the server's message is shown as is.
                    activity.showToast(liftbindresultdata.getReturnMessage());
                }
            } else {
                activity.showToast("解绑失败");
            }
        } else {
            // A non-zero code is reported as an unstable network through the confirm dialog with
            // action 1.
            activity.showConfirmDialog(1, "提示", "当前网络不稳定，请重试。");
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        if ((progressDialog != null) && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
        progressDialog = new UpdateProgressDialog(activity);
        progressDialog.setMessage("正在请求... ");
        progressDialog.show();
    }

    UnbindCardTask(BindCardFirstActivity bindcardfirstactivity) {
        super();
        activity = bindcardfirstactivity;
    }

    final BindCardFirstActivity activity;
    private UpdateProgressDialog progressDialog;
}
