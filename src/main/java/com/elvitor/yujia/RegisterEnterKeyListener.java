/*
 * Submits the card-verification form when Enter is pressed in a registervip field. It copies the
 * card number and password inputs onto the activity and shows a toast if either is empty.
 * Otherwise it cancels any running CardVerifyTask and starts a new one. In both cases it then
 * hides the soft keyboard and consumes the event.
 */
package com.elvitor.yujia;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class RegisterEnterKeyListener implements View.OnKeyListener
{
	final registervip activity;
	
	RegisterEnterKeyListener(final registervip registervip)
	{
		this.activity = registervip;
	}
	
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
		boolean processed = false;
		// Only Enter on key-down is handled; key-up and all other keys return false, so the view
		// still processes them normally.
		if(event.getAction()== KeyEvent.ACTION_DOWN&& KeyEvent.KEYCODE_ENTER==keyCode)
		{
			this.activity.cardNumber = this.activity.cardInput.getText().toString();
			this.activity.password = this.activity.passwordInput.getText().toString();
			
			if(this.activity.cardNumber==null||this.activity.cardNumber.equals("")||this.activity.password==null||this.activity.password.equals(""))
			{
				this.activity.showToast("请输入会员卡号和会员卡密码！");
				
			}
			else
			{
				if (this.activity.registerTask != null)
		    	{
		    		this.activity.registerTask.cancel(true);
		    		this.activity.registerTask = null;
		    	}
				this.activity.registerTask = new CardVerifyTask(this.activity);
				this.activity.registerTask.execute(new String[]{this.activity.cardNumber, this.activity.password});
			}
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			
			processed = true;
		}
		return processed;
	}
}
