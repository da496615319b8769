/*
 * Fetches the main and secondary card binding for this phone number and updates
 * BindCardFirstActivity. doInBackground calls TelBindInfoService off the UI thread. onPostExecute
 * closes the shared tipView and, when the call succeeds and a(0) is "200", parses a(2) as JSON
 * into regtel, maintel and vicetel. It then picks a layout by which of those numbers this phone
 * matches. Other outcomes show a toast or a network dialog. onPreExecute dismisses any showing
 * tipView and shows a new one only when isLogined is false.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.TelBindInfoService;
import com.elvitor.cxmyujia.model.TelBindInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadCardInfoTask extends AsyncTask {

    /**
     * The service result is returned unchanged, so onPostExecute receives it on the UI thread.
     */
    protected final Object doInBackground(Object aobj[]) {
        ServiceResult serviceresult = TelBindInfoService
                .getTelBindInfo(AppUtils.getPhoneNumber(bindActivity));
        return serviceresult;
    }

    protected final void onPostExecute(Object obj) {
        ServiceResult serviceresult = (ServiceResult) obj;
        super.onPostExecute(serviceresult);
        if ((bindActivity.tipView != null) && bindActivity.tipView.isShowing())
            bindActivity.tipView.dismiss();
        // Code 0 means the call completed. Any other code shows the network-unstable confirm
        // dialog with action 1.
        if (serviceresult.getCode() == 0) {
            TelBindInfoResult telbindinforesult = (TelBindInfoResult) serviceresult
                    .getData();
            if ((telbindinforesult != null)
                    && (telbindinforesult.a(0) != null)) {
                if (telbindinforesult.a(0).equals("200")) {
                    // If parsing throws, the fields keep their earlier values: regTel and mainTel
                    // stay "", and viceTel stays null.
                    String s = telbindinforesult.a(2).toString();
                    try {
                        if (s != null)
                            bindInfo = new JSONObject(s);
                        regTel = bindInfo.getString("regtel");
                        mainTel = bindInfo.getString("maintel");
                        viceTel = bindInfo.getString("vicetel");
                    } catch (JSONException jsonexception) {
                        jsonexception.printStackTrace();
                    }
                    String s3 = AppUtils.getPhoneNumber(bindActivity);
                    // Both numbers empty is reported as a login error, and the screen is finished.
                    if (regTel.equals("") && mainTel.equals("")) {
                        bindActivity.showToast("登录异常");
                        bindActivity.finish();
                    }
                    // This phone is checked against regTel first, so a phone equal to both numbers
                    // takes the regTel branch. If regTel matches and mainTel is "", titlePoint
                    // becomes invisible (4), layout one is shown (0), layout two is gone (8), and
                    // the second number reads "未绑定". If regTel matches and mainTel is set,
                    // titlePoint and layout two are shown and mainTel fills the second number. If
                    // only mainTel matches, titlePoint and both layouts are gone. A phone matching
                    // neither changes nothing.
                    if (s3.equals(regTel))
                        if (mainTel.equals("")) {
                            bindActivity.titlePoint.setVisibility(4);
                            bindActivity.bindLayoutOne.setVisibility(0);
                            bindActivity.bindLayoutTwo.setVisibility(8);
                            bindActivity.mainTelView.setText(regTel);
                            bindActivity.secondTelView.setText("未绑定");
                        } else {
                            bindActivity.titlePoint.setVisibility(0);
                            bindActivity.bindLayoutOne.setVisibility(8);
                            bindActivity.bindLayoutTwo.setVisibility(0);
                            bindActivity.mainTelView.setText(regTel);
                            bindActivity.secondTelView.setText(mainTel);
                        }
                    else if (s3.equals(mainTel)) {
                        bindActivity.titlePoint.setVisibility(8);
                        bindActivity.bindLayoutOne.setVisibility(8);
                        bindActivity.bindLayoutTwo.setVisibility(8);
                        bindActivity.mainTelView.setText(regTel);
                        bindActivity.secondTelView.setText(mainTel);
                    }
                } else if (telbindinforesult.a(1) != null)
                    bindActivity.showToast(telbindinforesult.a(1).toString());
                else if (telbindinforesult.a(2) != null)
                    bindActivity.showToast(telbindinforesult.a(2).toString());
            } else {
                bindActivity.showToast("获取主副卡信息失败，请稍后重试!");
            }
        } else {
            bindActivity.showConfirmDialog(1, "提示", "当前网络不稳定，请重试。");
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        if ((bindActivity.tipView != null) && bindActivity.tipView.isShowing())
            bindActivity.tipView.dismiss();
        // When isLogined is true, no progress dialog is shown.
        if (!bindActivity.isLogined) {
            bindActivity.tipView = null;
            bindActivity.tipView = new UpdateProgressDialog(bindActivity);
            bindActivity.tipView.setMessage("正在获取...");
            bindActivity.tipView.show();
        }
    }

    LoadCardInfoTask(BindCardFirstActivity bindcardfirstactivity) {
        super();
        bindActivity = bindcardfirstactivity;
    }

    /**
     * regTel and mainTel start as "" so the equals checks above have a value even when parsing
     * fails.
     */
    private String regTel = "";
    private JSONObject bindInfo;
    final BindCardFirstActivity bindActivity;
    private String mainTel = "";
    private String viceTel;
}
