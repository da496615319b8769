package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.elvitor.yujia.Common.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings screens, the personal centre's switches, the web and information pages. */
public class SettingsJobTest extends AccountScreenTest {

	private static String opened(Activity screen) {
		Intent intent = next(screen);
		return intent.getComponent().getShortClassName().replace(".", "") + intent.getIntExtra("type", 0);
	}

	@Test
	public void settingRowsOpenTheirPagesAndLogoutIsConfirmed() throws Exception {
		signedIn("pw1234");
		SettingActivity screen = open(SettingActivity.class);
		int[] rows = { R.id.yyfg, R.id.dtsz, R.id.mmxg, R.id.zfkbd, R.id.bzxd, R.id.yjfk, R.id.gy };
		String[] pages = { "MorePageActivity1", "MorePageActivity2", "PasswordChange0", "MorePageActivity4", "Help0",
				"FeedBack0", "AboutActivity0" };
		for (int i = 0; i < rows.length; i++) {
			click(screen, rows[i]);
			assertTrue(opened(screen).endsWith(pages[i]));
		}
		click(screen, R.id.zx);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(opened(screen).endsWith("LoginActivity0"));
	}

	private static void password(String password) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((android.widget.TextView) dialog.findViewById(R.id.edit_psw_setting)).setText(password);
		((android.widget.TextView) dialog.findViewById(R.id.edit_pswSure_setting)).setText(password);
		dialog.findViewById(R.id.btn_yes).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void mainSettingsLogoutNeedsTheAccountPassword() throws Exception {
		signedIn("pw1234");
		SettingMainActivity screen = open(SettingMainActivity.class);
		((ListView) screen.findViewById(R.id.setListview)).performItemClick(null, 1, 1);
		assertTrue(opened(screen).endsWith("IndividuationActivity0"));
		click(screen, R.id.setting_btn_logout);
		password("wrong1");
		assertEquals("密码不正确，无法退出登录！", toast());
		click(screen, R.id.setting_btn_logout);
		password("pw1234");
		assertTrue(opened(screen).endsWith("LoginActivity0"));
	}

	@Test
	public void personalCentreSwitchesAndSpecialNumberAreStored() {
		IndividuationActivity screen = open(IndividuationActivity.class);
		click(screen, R.id.songeffect);
		assertFalse(screen.songEffectOn);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.songmessagetext).getVisibility());
		click(screen, R.id.weathercondition);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.weatherright).getVisibility());
		click(screen, R.id.specialNumber2);
		assertEquals("", pref("SpecialNumber"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.specialNumber2right).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.specialNumber1right).getVisibility());
		click(screen, R.id.specialNumber1);
		assertEquals(screen.getString(R.string.ivr_default_telphone), pref("SpecialNumber"));
		screen = open(IndividuationActivity.class);
		assertFalse(screen.songEffectOn);
		assertTrue(screen.weatherOn);
	}

	@Test
	public void morePageOpensItsTypesAddressWithTheEncryptedAccount() {
		MorePageActivity page = open(MorePageActivity.class, new Intent().putExtra("type", 8));
		assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(AppUtils.memberManualUrl + "?"));
	}

	@Test
	public void aboutRowsOpenVersionInformationAndFeedback() throws Exception {
		AboutActivity about = open(AboutActivity.class);
		ListView rows = (ListView) about.findViewById(R.id.aboutListview);
		rows.performItemClick(null, 0, 0);
		AboutVersion version = open(AboutVersion.class, next(about));
		assertTrue(text(version, R.id.appversion).startsWith("版本号：V"));
		rows.performItemClick(null, 2, 2);
		Intent info = next(about);
		assertEquals("serviceline", info.getStringExtra("type"));
		CommonHelpInformationActivity page = open(CommonHelpInformationActivity.class, info);
		assertEquals(about.getString(R.string.serviceline), text(page, R.id.commonhelp_tittle));
		assertEquals(AppUtils.disclaimerUrl, shadowOf((WebView) page.findViewById(R.id.commonhelp_wv)).getLastLoadedUrl());
		rows.performItemClick(null, 3, 3);
		open(AboutFeedback.class, next(about));
	}
}
