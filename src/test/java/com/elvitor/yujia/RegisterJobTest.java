package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Registering by phone, with a card (registervip) and through RegisterNew's four steps. */
public class RegisterJobTest extends AccountScreenTest {

	private static int loginState(String phone, String password) {
		return ((LoginResult) LoginService.login(phone, password, "imei").getData()).getLoginState();
	}

	/** The code step, then the password step; returns the screen that follows it. */
	private static Intent verifyAndSetPassword(Intent verification, String phone) throws Exception {
		RegisterVerification verify = open(RegisterVerification.class, verification);
		type(verify, R.id.vertifyphonenum, phone);
		click(verify, R.id.vertify_btn);
		assertEquals("验证码已下发，请注意查收!", toast());
		type(verify, R.id.vertifynum, BackendStandIn.lastCode(phone));
		click(verify, R.id.vertify_next);
		RegisterPassWord password = open(RegisterPassWord.class, next(verify));
		type(password, R.id.vertifycitynum, "010");
		type(password, R.id.inputpwd, "pw1234");
		type(password, R.id.inputpwdagain, "pw1234");
		click(password, R.id.pwd_complete);
		return next(password);
	}

	@Test
	public void phoneTrialRegistrationChecksTheSentCode() throws Exception {
		String phone = BackendStandIn.newPhone();
		Intent after = verifyAndSetPassword(new Intent().putExtra("type", "1"), phone);
		assertEquals(YujiaActivity.class.getName(), after.getComponent().getClassName());
		assertEquals(phone, pref("MSC_PHONENUM"));
		assertEquals(0, loginState(phone, "pw1234"));
	}

	@Test
	public void cardRegistrationChecksTheCardFirst() throws Exception {
		registervip card = open(registervip.class);
		type(card, R.id.registerVipID, "8800000002");
		type(card, R.id.registerVippassword, "000000");
		click(card, R.id.resigternext);
		assertEquals("卡密码错误", toast());
		assertNull(next(card));

		type(card, R.id.registerVippassword, "246802");
		click(card, R.id.resigternext);
		Intent verification = next(card);
		assertEquals("2", verification.getStringExtra("type"));
		String phone = BackendStandIn.newPhone();
		verifyAndSetPassword(verification, phone);
		assertEquals(0, loginState(phone, "pw1234"));

		click(card, R.id.resigternext);
		assertEquals("该卡已被使用", toast());
		assertNull(next(card));
	}

	@Test
	public void registerNewGoesThroughItsFourStepsToRegisterPlus() throws Exception {
		RegisterNew screen = open(RegisterNew.class);
		type(screen, R.id.newregisterVipID, "8800000003");
		type(screen, R.id.newregisterVippsw, "975310");
		click(screen, R.id.reg_first_next);
		String phone = BackendStandIn.newPhone();
		type(screen, R.id.register_phone_number, phone);
		click(screen, R.id.reg_sencond_next);
		assertEquals(R.id.lay_third, screen.stepFlipper.getCurrentView().getId());

		type(screen, R.id.registerphone_code, "000000".equals(BackendStandIn.lastCode(phone)) ? "111111" : "000000");
		click(screen, R.id.reg_third_next);
		type(screen, R.id.userName, "张三");
		type(screen, R.id.license_area, "京");
		type(screen, R.id.license_number, "A12345");
		click(screen, R.id.reg_foruth_done);
		assertEquals("验证码错误", toast());
		assertNull(next(screen));

		click(screen, R.id.reg_fourth_pre);
		type(screen, R.id.registerphone_code, BackendStandIn.lastCode(phone));
		click(screen, R.id.reg_third_next);
		click(screen, R.id.reg_foruth_done);
		assertEquals(YujiaActivity.class.getName(), next(screen).getComponent().getClassName());
		assertEquals(0, loginState(phone, "975310"));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void registerNewKeepsRunningWhenAScannedCodeHasNoFields() throws Exception {
		RegisterNew screen = open(RegisterNew.class);
		click(screen, R.id.code_scan);
		shadowOf(screen).receiveResult(next(screen), 1, new Intent().putExtra("Result", "VMCNP8800000003"));
		assertEquals("", text(screen, R.id.newregisterVipID));
	}
}
