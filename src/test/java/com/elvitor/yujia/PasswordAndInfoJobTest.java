package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.service.LoginService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Changing the password, the personal info and the personal centre's rows. */
public class PasswordAndInfoJobTest extends AccountScreenTest {

	private static void change(PasswordChange screen, String old, String password, String again) {
		type(screen, R.id.oldpassword_edit, old);
		type(screen, R.id.newpassword_edit, password);
		type(screen, R.id.confirmpassword_edit, again);
		click(screen, R.id.passwordchange_btn_done);
	}

	@Test
	public void passwordChangeNeedsTheCurrentPasswordAndMatchingNewOnes() throws Exception {
		String phone = signedIn("pw1234");
		PasswordChange screen = open(PasswordChange.class);
		change(screen, "wrong1", "new123", "new123");
		assertEquals("原始密码不正确！", toast());
		assertEquals("", text(screen, R.id.oldpassword_edit));
		change(screen, "pw1234", "new123", "new999");
		assertEquals("两次输入的密码不一致！", toast());
		change(screen, "pw1234", "new123", "new123");
		assertEquals("new123", pref("MSC_PWD"));
		assertTrue(screen.isFinishing());
		assertEquals(0, ((LoginResult) LoginService.login(phone, "new123", "imei").getData()).getLoginState());
	}

	@Test
	public void personalInfoShowsThePlanAndPeriodFromTheServer() throws Exception {
		String phone = signedIn("pw1234");
		PersonalInfo screen = open(PersonalInfo.class);
		ShadowLooper.idleMainLooper();
		assertEquals(phone, text(screen, R.id.txt_name));
		assertEquals("试用", text(screen, R.id.txt_taocan));
		assertTrue(text(screen, R.id.txt_tel_time).contains(" 至 "));
	}

	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void personalCentreRowsOpenTheirScreensAndClearTheContacts() throws Exception {
		signedIn("pw1234");
		SelfInfoActivity screen = open(SelfInfoActivity.class);
		ListView rows = (ListView) screen.findViewById(R.id.selfinfoListview);
		Class<?>[] screens = { PersonalInfo.class, MessageBoxActivity.class, BindCardFirstActivity.class, PasswordChange.class };
		for (int i = 0; i < screens.length; i++) {
			rows.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), next(screen).getComponent().getClassName());
		}
		rows.performItemClick(null, 4, 4);
		confirm();
		confirm();
		assertEquals("联系人已清空", toast());
	}
}
