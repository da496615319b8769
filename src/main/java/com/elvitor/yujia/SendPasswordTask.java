package com.elvitor.yujia;

import android.view.View;

import com.elvitor.cxmyujia.service.SendPassWordService;

import org.b.a.e;

import java.util.Timer;

/**
 * SendPassWord for the login screen. On "200" the SMS link is locked for a 60 s countdown.
 */
final class SendPasswordTask extends ServerTask {
	final LoginActivity screen;

	SendPasswordTask(LoginActivity activity) {
		super(activity, "正在请求...");
		screen = activity;
	}

	@Override
	void request(Object... params) {
		SendPassWordService.sendPassWord((String) params[0]);
	}

	@Override
	void answered(e result) {
		if (!done(result)) {
			toast(message(result));
			return;
		}
		toast("密码已发送，请注意查收！");
		screen.countdown = 60;
		screen.forgotByMessageText.setEnabled(false);
		screen.countdownText.setText("60");
		screen.countdownText.setVisibility(View.VISIBLE);
		if (screen.countdownTimer != null) {
			screen.countdownTimer.cancel();
		}
		screen.countdownTimer = new Timer();
		screen.countdownTimer.schedule(new LoginCountdownTask(screen), 1000, 1000);
	}
}
