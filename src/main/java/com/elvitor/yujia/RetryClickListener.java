package com.elvitor.yujia;

import android.content.DialogInterface;

/**
 * "重试" on a network error dialog. On the verification screen type 1 sends the code again and
 * type 2 checks it again; on the password screen the register request runs again.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
	final RegisterVerification verification;
	final RegisterPassWord passwordStep;
	private final int type;

	RetryClickListener(RegisterVerification activity, int type) {
		this.verification = activity;
		this.passwordStep = null;
		this.type = type;
	}

	RetryClickListener(RegisterPassWord activity) {
		this.verification = null;
		this.passwordStep = activity;
		this.type = 0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (passwordStep != null) {
			passwordStep.onClick(passwordStep.findViewById(R.id.pwd_complete));
		} else if (type == 1) {
			verification.onClick(verification.findViewById(R.id.vertify_btn));
		} else if (type == 2) {
			verification.onClick(verification.findViewById(R.id.vertify_next));
		}
	}
}
