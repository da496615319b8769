package com.elvitor.yujia;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * The step buttons of RegisterNew; each named subclass stands for one. step: 0 back to the previous
 * step (the first step's back closes the screen), 1 card, 2 phone, 3 code, 4 name and plate.
 */
class RegisterNewClickListener implements View.OnClickListener, View.OnKeyListener {
	final RegisterNew activity;
	private final int step;

	RegisterNewClickListener(RegisterNew activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		switch (step) {
		case 0:
			activity.hideKeyboardPanel();
			if (activity.stepFlipper.getDisplayedChild() == 0) {
				activity.finish();
			} else {
				activity.stepFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_left_in));
				activity.stepFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_out));
				activity.stepFlipper.showPrevious();
				activity.keyboardLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			activity.cardNumber = activity.vipIdInput.getText().toString();
			activity.cardPassword = activity.vipPswInput.getText().toString();
			if (activity.cardNumber.equals("") || activity.cardPassword.equals("")) {
				activity.showToast("请输入会员卡号和会员卡密码！");
			} else {
				activity.cardCheckTask = new CardCheckTask(activity);
				activity.cardCheckTask.execute(activity.cardNumber, activity.cardPassword);
			}
			break;
		case 2:
			activity.telephone = activity.phoneInput.getText().toString();
			if (!activity.agreementCheckBox.isChecked()) {
				activity.showToast("请先阅读并同意免责声明！");
			} else if (!RegisterNew.isMobileNumber(activity.telephone)) {
				activity.showToast("您输入的手机号不合法，请重新输入！");
			} else {
				activity.smsCodeTask = new SmsCodeTask(activity);
				activity.smsCodeTask.execute(activity.telephone);
			}
			break;
		case 3:
			activity.smsCode = activity.phoneCodeInput.getText().toString();
			if (activity.smsCode.equals("")) {
				activity.showToast("请输入验证码！");
			} else {
				activity.goToStep(3);
			}
			break;
		default:
			activity.userName = activity.userNameInput.getText().toString();
			activity.licenseNumber = activity.licenseAreaInput.getText().toString()
					+ activity.licenseNumberInput.getText().toString();
			if (activity.userName.equals("")) {
				activity.showToast("请输入您的姓名！");
			} else {
				activity.register();
			}
			break;
		}
	}

	/** Enter on the step's last field acts as its next button. */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			onClick(v);
			return true;
		}
		return false;
	}
}
