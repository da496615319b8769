package com.elvitor.yujia;

import android.content.Intent;

import com.elvitor.cxmyujia.service.TelCodeCheckService;

import org.b.a.e;

/**
 * CheckTelAndCode; on "200" the password step opens with the phone, the code and, for a card
 * registration, the card. A failed call offers a retry (type 2).
 */
final class VerifyCodeAsyncTask extends ServerTask {
	final RegisterVerification screen;

	VerifyCodeAsyncTask(RegisterVerification activity) {
		super(activity, "正在验证...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		TelCodeCheckService.checkTelAndCode((String) params[0], (String) params[1]);
	}

	@Override
	void answered(e result) {
		if (!done(result)) {
			toast(message(result));
			return;
		}
		Intent intent = new Intent(screen, RegisterPassWord.class);
		intent.putExtra("type", screen.type);
		intent.putExtra("phoneNumber", screen.phone);
		intent.putExtra("verificationCode", screen.code);
		// RegisterPassWord reads the card number under this spelling.
		intent.putExtra("cardNumer", screen.cardNumber);
		intent.putExtra("cardPsw", screen.cardPassword);
		screen.startActivity(intent);
	}

	@Override
	void failed() {
		screen.showRetryDialog(2, "提示", "当前网络不稳定，请重试。");
	}
}
