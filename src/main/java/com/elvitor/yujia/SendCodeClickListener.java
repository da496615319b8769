/*
 * On click, stores the typed phone number on the activity and shows a toast if it is empty or
 * fails BindCardActivity.isValidPhone. Otherwise it starts a SendCodeTask and keeps it in the
 * activity's phoneInfo field.
 */
package com.elvitor.yujia;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener
{
	final BindCardActivity activity;
	
	SendCodeClickListener(final BindCardActivity bindCardActivity)
	{
		this.activity = bindCardActivity;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.activity.phoneNumber = this.activity.anotherTelEdit.getText().toString();
		
		// Empty input gets its own prompt before the validity check runs.
		if(this.activity.phoneNumber == null || this.activity.phoneNumber.equals(""))
		{		
			this.activity.showToast("请输入手机号");
		}else{
			if(this.activity.phoneNumber == null || !BindCardActivity.isValidPhone(this.activity.phoneNumber))
			{
				this.activity.showToast("您输入的手机号不合法");
			}else{				
				this.activity.phoneInfo = new SendCodeTask(this.activity);
				this.activity.phoneInfo.execute(new String[]{this.activity.phoneNumber});
			}
		}
	}
}
