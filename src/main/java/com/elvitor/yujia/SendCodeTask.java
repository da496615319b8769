/*
 * Requests a verification code for a phone number in the background and reports the outcome on
 * BindCardActivity. doInBackground sends params[0] to SendCodeToRegService and returns null.
 * onPostExecute closes the task's own progress dialog and reads the outcome from
 * ServiceResult.getInstance(). A SERVICE_STATUS_SUCCESS status with a(0) equal to "200" confirms
 * the code was sent; any other status opens a network-error dialog.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.SendCodeToRegResult;
import com.elvitor.cxmyujia.service.SendCodeToRegService;
import com.elvitor.cxmyujia.service.ServiceResult;

final class SendCodeTask extends AsyncTask
{
	final BindCardActivity activity;
	private UpdateProgressDialog progressDialog;
	
	SendCodeTask(final BindCardActivity bindCardActivity)
	{
		this.activity = bindCardActivity;
	}
	
    @Override
    protected final Object doInBackground(Object... params)
    {
    	// Expects a String[] with the phone number as its first element, as SendCodeClickListener
    	// passes it.
    	String[] values = (String[])params;
    	SendCodeToRegService.sendCodeToReg(values[0]);
        return null;
    }
    
    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);

        if (this.progressDialog != null && this.progressDialog.isShowing())
        {
            this.progressDialog.dismiss();
        }
        
    	if (ServiceResult.getInstance().getCode() == ServiceResult.SERVICE_STATUS_SUCCESS)
		{
			SendCodeToRegResult serviceResult = (SendCodeToRegResult)ServiceResult.getInstance().getData();
			if (serviceResult != null && serviceResult.a(0) != null)
			{
				if (serviceResult.a(0).equals("200"))
				{//提交成功					
					this.activity.showToast("验证码已下发，请注意查收!");
				}
				else
				{
					// For a non-"200" code, the a(1) text is shown in preference to a(2); if both
					// are null, nothing is shown.
					if (serviceResult.a(1)!=null)
					{
						this.activity.showToast(serviceResult.a(1).toString());
					}
					else if (serviceResult.a(2)!=null)
					{
						this.activity.showToast(serviceResult.a(2).toString());
					}
				}
			}
			else
			{
				// A null result or a null a(0) shows the generic retry toast.
				this.activity.showToast("获取验证码失败，请稍后重试!");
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
        this.progressDialog.setMessage("正在请求...");
        this.progressDialog.show();
    }
    
    @Override
    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate(values);
    }

}
