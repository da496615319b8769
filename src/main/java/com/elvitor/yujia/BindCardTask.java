/*
 * Runs the phone-bind request off the UI thread and reports the outcome on the owning
 * BindCardActivity. onPreExecute replaces any open progress dialog with a new one. doInBackground
 * sends the device phone number, the extra phone field and the code field to TelBindService.
 * onPostExecute closes the dialog and shows a toast or an error dialog; on a "200" return code it
 * instead schedules the move to BindCardFirstActivity through StartBindCardFirstRunnable.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.TelBindResult;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.TelBindService;
import com.elvitor.yujia.Common.AppUtils;

final class BindCardTask extends AsyncTask
{
	final BindCardActivity activity;
	private UpdateProgressDialog progressDialog;
	
	BindCardTask(final BindCardActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    protected final Object doInBackground(Object... params)
    {
        // The field text is read again here when the task runs, not taken from params, which this
        // method ignores.
        return TelBindService.bindTelephone(AppUtils.getPhoneNumber(this.activity), this.activity.anotherTelEdit.getText().toString(), this.activity.areaCodeEdit.getText().toString());
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute((ServiceResult)result);
        
        if (this.progressDialog != null && this.progressDialog.isShowing())
        {
            this.progressDialog.dismiss();
        }
        
        ServiceResult serviceResult = (ServiceResult)result;
        
        // A failed call is treated as a network problem, and null data as a failed bind.
        if (serviceResult.getCode() == 0)
        {
            TelBindResult resultData = (TelBindResult)serviceResult.getData();
            
            if (resultData != null)
            {
                if (resultData.getReturnCode().equals("200"))
                {
                	this.activity.showToast("绑定成功");
                	// The screen switch runs 2000 ms later on the activity's handler, so the
                	// success toast appears before this activity is finished.
                	this.activity.handler.postDelayed(new StartBindCardFirstRunnable(this), 2000);
                }
                else
                {
                    // Any other return code shows the server's reValue text unchanged.
                    this.activity.showToast(resultData.getReValue());
                }
            }
            else
            {
            	this.activity.showToast("绑定失败");
            }
        }
        else
        {
        	this.activity.showErrorDialog("提示", "当前网络不稳定，请重试。");
        }
    }
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        
        if (this.progressDialog != null && this.progressDialog.isShowing())
        {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        this.progressDialog = new UpdateProgressDialog(this.activity);
        this.progressDialog.setMessage("正在绑定... ");
        this.progressDialog.show();
    }
}
