/*
 * Background task that deletes the entry held in SmsNumberDialog.numbers. It calls
 * FavMapDeleteService.deleteFavMapListByTel with the phone number and the entry's c_mTypeID,
 * showing a progress dialog meanwhile. On success with return code "200", it shows a toast, sets
 * the "IsPoiChanged" preference to "1", removes the entry from the dialog's adapter and closes the
 * dialog. Any other result only shows a toast and leaves the dialog open for another try.
 */
package com.elvitor.yujia.CustomWidget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.cxmyujia.model.DelFavMapListByTelResult;
import com.elvitor.cxmyujia.service.FavMapDeleteService;
import com.elvitor.cxmyujia.service.ServiceResult;

final class SubmitLocationTask extends AsyncTask<String, Void, ServiceResult> {
	final SmsNumberDialog dialog;
	SubmitLocationTask(SmsNumberDialog smsnumberdialog) {
        dialog = smsnumberdialog;
    }

    private UpdateProgressDialog progressDialog;
    protected final ServiceResult doInBackground(String aobj[])  {
        
    	String p[] = aobj;
    	String value = dialog.numbers.get("c_mTypeID");
    	// String concatenation turns a missing c_mTypeID into the text "null" instead of passing
    	// null.
    	return FavMapDeleteService.deleteFavMapListByTel(p[0], ""+value+"");
    }
    protected final void onPostExecute(ServiceResult result) {
    	
        ServiceResult serviceResult= result;
        super.onPostExecute(serviceResult);
        if(progressDialog!= null && progressDialog.isShowing())
        	progressDialog.dismiss();
        if(serviceResult!= null&& serviceResult.getCode()== ServiceResult.SERVICE_STATUS_SUCCESS)
        {
        	DelFavMapListByTelResult usercreate = (DelFavMapListByTelResult)serviceResult.getData();
            if(usercreate!= null&& usercreate.getReturnCode().equals("200"))
            {
                Toast.makeText(dialog.context, "删除成功", Toast.LENGTH_SHORT)
                .show();
                // This class only ever writes "1" here; it never clears the flag.
                PrefsHelper.putString("IsPoiChanged", "1", dialog.context);
                // The adapter gets the same map object that the menu acted on.
                dialog.adapter.removeItem(dialog.numbers);
                dialog.dismiss();
            } else
            {
                 Toast.makeText(dialog.context, usercreate == null ? "删除失败" : usercreate.getReturnMessage(), Toast.LENGTH_SHORT)
                .show();
            }
        } else
        {
            Toast.makeText(dialog.context, "当前网络不稳定，请重试！", Toast.LENGTH_SHORT)
            .show();
        }
    }

    /**
     * Runs on the UI thread before doInBackground, replacing any spinner still showing from this
     * task.
     */
    protected final void onPreExecute() {
        super.onPreExecute();
        if(progressDialog!= null&& progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
        progressDialog = new UpdateProgressDialog(dialog.context);
        progressDialog.setMessage("正在删除...");
        progressDialog.show();
    }
}
