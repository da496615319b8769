/*
 * Validates the bind form on the BindCardActivity when the submit view is clicked. If both fields
 * pass, it starts a BindCardTask for that activity. Otherwise it shows a toast for the first field
 * that fails.
 */
package com.elvitor.yujia;

import android.view.View;

final class BindCardSubmitListener implements View.OnClickListener
{
	final BindCardActivity activity;
	
	BindCardSubmitListener(final BindCardActivity bindCardActivity)
	{
		this.activity = bindCardActivity;
	}
	
	@Override
	public final void onClick(View v)
	{
			final String additionalTel = this.activity.anotherTelEdit.getText().toString();
			final String confirmCode = this.activity.areaCodeEdit.getText().toString();
			
			// The phone number is checked first, so a bad phone number with an empty code shows
			// only the phone message.
			if(additionalTel == null || additionalTel.equals("") || !BindCardActivity.isValidPhone(additionalTel))
			{
				this.activity.showToast("请输入正确的手机号");
			}else{
				if (confirmCode == null || confirmCode.equals("")) {
					this.activity.showToast("请输入正确的验证码");
				}else{
					if (additionalTel != null && !additionalTel.equals("") && additionalTel.matches(additionalTel) && confirmCode != null && !this.activity.areaCodeEdit.equals(""))
					{
						new BindCardTask(this.activity).execute(new String[]{""});
					}else{
						this.activity.showToast("您输入的验证码不正确");
					}
				}
			}
	}
}
