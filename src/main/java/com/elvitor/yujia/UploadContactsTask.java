/*
 * Uploads the contact edited on the delFriend screen, together with the device phone number,
 * contactSync and the default call type, then updates that screen. onPreExecute replaces the
 * owner's loadingDialog with a new one that reports cancel and dismiss to the owner. onPostExecute
 * closes that dialog and reads the outcome from ServiceResult.getInstance() instead of its result
 * argument. On "200" it marks contacts as uploaded in preferences, sets FriendsCollect.refreshType
 * to 1 and hides the error area. Otherwise it shows per-contact error text or a toast.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;

import com.elvitor.cxmyujia.model.UpdateContactsAndDefaultCallResult;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.UpdateContactsAndDefaultCallService;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

final class UploadContactsTask extends AsyncTask
{
	final delFriend owner;
	
	UploadContactsTask(final delFriend delFriend)
	{
		this.owner = delFriend;
	}
	
    @Override
    protected final Object doInBackground(Object... params)
    {
    	// A callType of 0 is sent as an empty string and any other value as its decimal text; for
    	// example, 3 becomes "3".
    	if (this.owner.callType == 0)
    	{
    		UpdateContactsAndDefaultCallService.updateContactsAndDefaultCall(AppUtils.getPhoneNumber(this.owner), this.owner.contact.getName(), this.owner.contactSync, "");
    	}
    	else
    	{
    		UpdateContactsAndDefaultCallService.updateContactsAndDefaultCall(AppUtils.getPhoneNumber(this.owner), this.owner.contact.getName(), this.owner.contactSync, this.owner.callType + "");
    	}
    	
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

        if (this.owner.loadingDialog != null && this.owner.loadingDialog.isShowing())
        {
            this.owner.loadingDialog.dismiss();
        }
        
    	if (ServiceResult.getInstance().getCode() == ServiceResult.SERVICE_STATUS_SUCCESS)
		{
			UpdateContactsAndDefaultCallResult serviceResult = (UpdateContactsAndDefaultCallResult)ServiceResult.getInstance().getData();
			if (serviceResult != null && serviceResult.a(0) != null)
			{
				if (serviceResult.a(0).equals("200"))
				{//提交成功
					FriendsCollect.refreshType=1;
					// Both saves write "2", but the second key is set only when fromSource is 2.
					PrefsHelper.save("IsUpLoadContacts", "2", this.owner);
					if (this.owner.fromSource == 2)
					{
						PrefsHelper.save("IsUNavailableUpLoadContacts", "2", this.owner);
					}
					this.owner.showToastThenDelay("修改联系人成功!");
					this.owner.errorLayout.setVisibility(View.GONE);
				}
				else
				{
					// The error area shows the info text, with newlines removed, of the first
					// contact in the first user-contact entry. This happens only when every link
					// in that chain is non-null and both lists are non-empty; otherwise the area
					// is hidden.
					if (serviceResult.getUserContactList() != null && serviceResult.getUserContactList().size() > 0)
					{
						if (serviceResult.getUserContactList().get(0) != null && serviceResult.getUserContactList().get(0).getContacts() != null && serviceResult.getUserContactList().get(0).getContacts().size() > 0 && serviceResult.getUserContactList().get(0).getContacts().get(0) != null && serviceResult.getUserContactList().get(0).getContacts().get(0).getInfo() != null)
						{
							this.owner.errorLayout.setVisibility(View.VISIBLE);
							this.owner.errorText.setText(serviceResult.getUserContactList().get(0).getContacts().get(0).getInfo().replace("\n", ""));
						}
						else
						{
							this.owner.errorLayout.setVisibility(View.GONE);
						}
					}
					// When a(1) is present, its toast is shown and the error area is hidden again,
					// even if the block above has just shown it.
					if (serviceResult.a(1)!=null)
					{
						this.owner.errorLayout.setVisibility(View.GONE);
						if (serviceResult.a(1)!=null)
						{
							this.owner.showToast(serviceResult.a(1).toString());
						}
					}
				}
			}
			else
			{
				this.owner.errorLayout.setVisibility(View.GONE);
				this.owner.showToast("修改联系人失败，请稍后重试!");
			}
		}
		else
		{
			this.owner.errorLayout.setVisibility(View.GONE);
			// A network failure hides the error area, shows a confirm dialog of kind 2 and calls
			// DebugLog.close().
			this.owner.showConfirmDialog(2, "提示", "当前网络不稳定，请重试。");
			DebugLog.close();
		}
    }
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        
        if (this.owner.loadingDialog != null && this.owner.loadingDialog.isShowing())
        {
            this.owner.loadingDialog.dismiss();
        }
        this.owner.loadingDialog = null;
        this.owner.loadingDialog = new UpdateProgressDialog(this.owner);
        this.owner.loadingDialog.setOnCancelListener(owner);
        this.owner.loadingDialog.setOnDismissListener(owner);
        this.owner.loadingDialog.setMessage("正在提交... ");
        this.owner.loadingDialog.show();
    }
    
    @Override
    protected final void onProgressUpdate(Object... values)
    {
        super.onProgressUpdate(values);
    }

}
