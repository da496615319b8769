/*
 * Background task that sends the JSON favourite record for the current phone number and reports
 * back on the UI thread. onPreExecute shows a progress dialog, doInBackground copies the service's
 * code and data into fields, and onPostExecute closes the dialog and picks one of three toasts
 * from those fields. On success it also flags POI changes in preferences and sends the handler
 * message 10 carrying the title and type id.
 */
package com.elvitor.yujia.CustomWidget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.model.ReturnInfo;
import com.elvitor.cxmyujia.service.AddFavMapListService;
import com.elvitor.cxmyujia.service.ServiceResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a map point as a favourite (AddFavMapListByTel); the answer is kept in doInBackground,
 * since the ServiceResult singleton is shared by every service call.
 */
final class SaveMarkTask extends AsyncTask {

    final MapInfoDialog owner;
    private UpdateProgressDialog progressDialog;
    private String typeId;
    /**
     * Stays -1 unless the background call completes, which leads to the network-error toast.
     */
    private int code = -1;
    private Object data;

    SaveMarkTask(MapInfoDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The cast works because callers pass a String[], which the varargs parameter receives as
        // is.
        String[] params1 = (String[]) params;
        ServiceResult result = AddFavMapListService.addFavMapListByTel(AppUtils.getPhoneNumber(this.owner.context), params1[0]);
        synchronized (result) {
            this.code = result.getCode();
            this.data = result.getData();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        super.onPostExecute(object);
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.code == ServiceResult.SERVICE_STATUS_SUCCESS) {
            ReturnInfo model = (ReturnInfo) this.data;
            if (model != null && model.getReturnCode()
                                      .equals("200")) {
                try {
                    if (model.getTObj() != null) {
                        JSONObject jo = new JSONObject(model.getTObj());
                        // typeId stays null when the returned object is absent or lacks c_mTypeID,
                        // and that null goes into the message.
                        typeId = jo.getString("c_mTypeID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PrefsHelper.saveValue("IsPoiChanged", "1", this.owner.context);
                Toast.makeText(this.owner.context, "收藏成功", Toast.LENGTH_SHORT)
                     .show();
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("data", this.owner.titleEdit.getText()
                                                           .toString());
                data.putString("c_mTypeID", typeId);
                msg.setData(data);
                msg.what = 10;
                this.owner.handler.sendMessage(msg);
                owner.dismiss();
            } else {
                // A failure with a server reply shows the server's message; a missing reply shows
                // the generic failure text.
                Toast.makeText(this.owner.context, model == null ? "收藏失败" : model.getReturnMessage(), Toast.LENGTH_SHORT)
                     .show();
            }
        } else {
            Toast.makeText(this.owner.context, "当前网络不稳定，请重试。", Toast.LENGTH_SHORT)
                 .show();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Any earlier progress dialog is closed before a new one is shown; onPostExecute closes
        // this one.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        this.progressDialog = new UpdateProgressDialog(this.owner.context);
        this.progressDialog.setMessage("正在收藏...");
        this.progressDialog.show();
    }
}
