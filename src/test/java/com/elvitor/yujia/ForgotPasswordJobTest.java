package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import backend.BackendStandIn;

import com.crypto.util.Encryptor;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;
import com.elvitor.yujia.Common.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** A forgotten password by SMS and by the web page; the disclaimer page. */
public class ForgotPasswordJobTest extends AccountScreenTest {

	@Test
	public void smsSendsANewPasswordAndLocksTheLinkForTheCountdown() throws Exception {
		String phone = BackendStandIn.newAccount("pw1234");
		LoginActivity screen = open(LoginActivity.class);
		type(screen, R.id.loginphonenum, phone);
		click(screen, R.id.findpwdbymessage);
		assertEquals("密码已发送，请注意查收！", toast());
		assertEquals("60", text(screen, R.id.findpwdbymessageTime));
		assertFalse(screen.findViewById(R.id.findpwdbymessage).isEnabled());
		String sent = BackendStandIn.lastCode(phone);
		assertEquals(0, ((LoginResult) LoginService.login(phone, sent, "imei").getData()).getLoginState());
	}

	/** The page's address: base, "?", then the query encrypted under the fixed key. */
	private static String query(WebView page, String base) {
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.startsWith(base + "?"));
		return Encryptor.decrypt(url.substring(base.length() + 1), "ENCRYPTION_KEY");
	}

	/** The page's script calls the bridge; the login screen replaces this one. */
	private static void bridge(Activity screen, WebView page, String method) throws Exception {
		Object android = shadowOf(page).getJavascriptInterface("android");
		android.getClass().getMethod(method, String.class).invoke(android, "");
		ShadowLooper.idleMainLooper();
		assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void webPageCarriesTheEncryptedKeyAndReturnsToLogin() throws Exception {
		FindPassWordActivity screen = open(FindPassWordActivity.class);
		String query = query(screen.webView, AppUtils.findPasswordUrl);
		String userKey = query.substring(query.indexOf("&userKey=") + 9);
		String osid = query.substring("&osid=".length(), query.indexOf("&userKey="));
		assertEquals("121", Encryptor.decrypt(osid, userKey));
		bridge(screen, screen.webView, "FindPswSuccess");
	}

	@Test
	public void disclaimerPageReturnsToLoginWhenRegistrationIsOver() throws Exception {
		RegisterActivity screen = open(RegisterActivity.class);
		assertTrue(query(screen.webView, AppUtils.disclaimerUrl).startsWith("&osid="));
		bridge(screen, screen.webView, "RegisterOver");
	}
}
