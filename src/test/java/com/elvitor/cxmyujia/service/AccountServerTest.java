package com.elvitor.cxmyujia.service;

import static backend.BackendStandIn.lastCode;
import static backend.BackendStandIn.newAccount;
import static backend.BackendStandIn.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.model.LoginResult;

import org.b.a.e;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account, card, binding and map jobs through the services against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

	@Before
	public void server() throws Exception {
		BackendStandIn.ensure();
		device();
	}

	/** A phone has a device id, which the services' Param carries before a login. */
	static void device() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
	}

	/** Field i of the last answer (ReturnCode, ReturnMessage, ReValue/T_obj). */
	static Object field(ServiceResult result, int i) {
		return ((e) result.getData()).a(i);
	}

	private static LoginResult login(String phone, String password) {
		return (LoginResult) LoginService.login(phone, password, "imei").getData();
	}

	@Test
	public void registersByPhoneWithTheSentCodeThenLogsIn() throws Exception {
		String phone = newPhone();
		SendCodeToRegService.sendCodeToReg(phone);
		assertEquals("200", field(ServiceResult.getInstance(), 0));
		RegisterTrialUsersService.registerTrialUsers(phone, "pw1234", "pw1234", lastCode(phone), "010");
		assertEquals("200", field(ServiceResult.getInstance(), 0));
		assertEquals(0, login(phone, "pw1234").getLoginState());
	}

	@Test
	public void wrongPasswordDoesNotLogIn() throws Exception {
		String phone = newAccount("pw1234");
		assertEquals(1, login(phone, "pw9999").getLoginState());
	}

	@Test
	public void wrongCodeRegistersNothing() throws Exception {
		String phone = newPhone();
		SendCodeToRegService.sendCodeToReg(phone);
		String wrong = lastCode(phone).equals("000000") ? "111111" : "000000";
		RegisterTrialUsersService.registerTrialUsers(phone, "pw1234", "pw1234", wrong, "010");
		assertEquals("401", field(ServiceResult.getInstance(), 0));
		assertEquals(2, login(phone, "pw1234").getLoginState());
	}

	@Test
	public void checksACard() {
		assertEquals("200", field(CardCheckService.checkCard("8800000001", "135790"), 0));
		ServiceResult wrong = CardCheckService.checkCard("8800000001", "000000");
		assertNotEquals("200", field(wrong, 0));
		assertEquals("卡密码错误", field(wrong, 2));
	}

	private static JSONObject bindInfo(String phone) throws Exception {
		return new JSONObject((String) field(TelBindInfoService.getTelBindInfo(phone), 2));
	}

	@Test
	public void bindsReadsAndUnbindsASecondNumber() throws Exception {
		String phone = newAccount("pw1234");
		String second = newPhone();
		SendCodeToRegService.sendCodeToReg(second);
		assertEquals("200", field(TelBindService.bindTelephone(phone, second, lastCode(second)), 0));
		assertEquals(second, bindInfo(phone).getString("maintel"));
		assertEquals(phone, bindInfo(second).getString("regtel"));
		assertEquals("200", field(LiftBindService.liftBind(phone, second), 0));
		assertEquals("", bindInfo(phone).getString("maintel"));
	}

	@Test
	public void bindingNeedsTheCodeSentToTheSecondNumber() throws Exception {
		String phone = newAccount("pw1234");
		String second = newPhone();
		SendCodeToRegService.sendCodeToReg(second);
		String wrong = lastCode(second).equals("000000") ? "111111" : "000000";
		assertEquals("401", field(TelBindService.bindTelephone(phone, second, wrong), 0));
		assertEquals("", bindInfo(phone).getString("maintel"));
	}

	@Test
	public void setsTheMapType() throws Exception {
		String phone = newAccount("pw1234");
		assertEquals("200", field(ModifyMapTypeService.modifyMapTypeByTel(phone, "高德"), 0));
		assertEquals("高德", login(phone, "pw1234").getMapType());
	}

	@Test
	public void givesTheActivationCodeToRegisteredNumbersOnly() throws Exception {
		String phone = newAccount("pw1234");
		String code = (String) field(GaoDeIdService.getGaoDeId(phone, "imei"), 2);
		assertEquals(19, code.length());
		assertEquals(code, field(GaoDeIdService.getGaoDeId(phone, "imei"), 2));
		assertEquals("404", field(GaoDeIdService.getGaoDeId(newPhone(), "imei"), 0));
	}
}
