package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.BackendStandIn;

import org.junit.Test;

/** Logging in from LoginActivity. */
public class LoginJobTest extends AccountScreenTest {

	private LoginActivity login(String phone, String password) {
		LoginActivity screen = open(LoginActivity.class);
		type(screen, R.id.loginphonenum, phone);
		type(screen, R.id.loginpassword, password);
		click(screen, R.id.loginBtn);
		return screen;
	}

	@Test
	public void registeredAccountIsStoredAndGoesOnToTheFriendsUpload() throws Exception {
		String phone = BackendStandIn.newAccount("pw1234");
		LoginActivity screen = login(phone, "pw1234");
		assertEquals(phone, pref("MSC_PHONENUM"));
		assertEquals("pw1234", pref("MSC_PWD"));
		assertEquals("1", pref("IsLogined"));
		assertEquals(UploadFriends.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		LoginActivity screen = login(BackendStandIn.newAccount("pw1234"), "other");
		assertEquals("抱歉，您的账号异常，请重新登录！", toast());
		assertNull(next(screen));
		assertEquals("", pref("MSC_PWD"));
	}

	@Test
	public void invalidPhoneIsNotSent() {
		LoginActivity screen = login("12345", "pw1234");
		assertEquals("您输入的手机号不合法，请重新输入！", toast());
		assertNull(next(screen));
	}
}
