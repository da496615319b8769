/*
 * Checks a membership card number and password in the background for the registervip screen. When
 * the check returns "200", it opens RegisterVerification with type "2" plus the card number and
 * password. doInBackground calls CardCheckService.checkCard and returns null. onPostExecute reads
 * the outcome from the shared ServiceResult.getInstance() instead of its result argument. The
 * progress dialog is the activity's loadingDialog field, so this task and the activity share it.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.cxmyujia.model.CheckResult;
import com.elvitor.cxmyujia.service.CardCheckService;
import com.elvitor.cxmyujia.service.ServiceResult;

final class CardVerifyTask extends AsyncTask
{
	final registervip activity;
	
	CardVerifyTask(final registervip registervip)
	{
		this.activity = registervip;
	}
	
    @Override
    protected final Object doInBackground(Object... params)
    {
	    // Callers must pass a String[] with the card number first and the password second, as
	    // RegisterEnterKeyListener does; fewer than two elements throws
	    // ArrayIndexOutOfBoundsException.
	    String[] values = (String[])params;	
    	CardCheckService.checkCard(values[0], values[1]);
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
        super.onPostExecute((Integer)result);

        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing())
        {
            this.activity.loadingDialog.dismiss();
        }
        
    	if (ServiceResult.getInstance().getCode() == 0)
		{
			CheckResult serviceResult = (CheckResult)ServiceResult.getInstance().getData();
			if (serviceResult != null && serviceResult.a(0) != null)
			{
				if (serviceResult.a(0).equals("200"))
				{
					// The extras carry the card number and password stored on the activity by the
					// key listener, not the params given to this task.
					registervip registerActivity = this.activity;
					Intent intent = new Intent();
					intent.setClass(registerActivity, RegisterVerification.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", "2");
					bundle.putString("cardNumber", registerActivity.cardNumber);
					bundle.putString("cardPsw", registerActivity.password);
					intent.putExtras(bundle);
					registerActivity.startActivity(intent);
				}else{
					// A non-"200" result whose a(2) is null shows no message at all.
					if (serviceResult.a(2)!=null)
					{
						this.activity.showToast(serviceResult.a(2).toString());
					}
				}
			}
			else
			{
				this.activity.showToast("验证会员卡信息失败，请稍后重试!");
			}
		}
		else
		{
			this.activity.showToast("当前网络不稳定，请稍后重试!");
		}
    }
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing())
        {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.loadingDialog = null;
        this.activity.loadingDialog = new UpdateProgressDialog(this.activity);
        this.activity.loadingDialog.setMessage("正在请求...");
        this.activity.loadingDialog.show();
    }
    
    @Override
    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate((Integer[])values);
    }

}
