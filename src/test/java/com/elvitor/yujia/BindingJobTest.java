package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.service.SendCodeToRegService;
import com.elvitor.cxmyujia.service.TelBindInfoService;
import com.elvitor.cxmyujia.service.TelBindService;
import com.elvitor.yujia.Common.PrefsHelper;

import org.b.a.e;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


/** Binding a second number with a sent code, reading the binding, unbinding. */
public class BindingJobTest extends AccountScreenTest {

	private static String mainTel(String phone) throws Exception {
		Object info = ((e) TelBindInfoService.getTelBindInfo(phone).getData()).a(2);
		return new JSONObject((String) info).getString("maintel");
	}

	@Test
	public void bindsWithTheSentCodeShowsTheBindingAndUnbinds() throws Exception {
		String phone = signedIn("pw1234");
		String second = BackendStandIn.newPhone();
		BindCardActivity bind = open(BindCardActivity.class);
		assertEquals(phone, text(bind, R.id.maintel_edit));
		type(bind, R.id.anothertel_edit, second);
		click(bind, R.id.getareacode);
		assertEquals("验证码已下发，请注意查收!", toast());
		type(bind, R.id.areacode_edit, "000000".equals(BackendStandIn.lastCode(second)) ? "111111" : "000000");
		click(bind, R.id.bind_btn_done);
		assertEquals("验证码错误", toast());
		type(bind, R.id.areacode_edit, BackendStandIn.lastCode(second));
		click(bind, R.id.bind_btn_done);
		assertEquals("绑定成功", toast());
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(BindCardFirstActivity.class.getName(), next(bind).getComponent().getClassName());

		BindCardFirstActivity first = open(BindCardFirstActivity.class);
		assertEquals(View.VISIBLE, first.findViewById(R.id.bindbtn2).getVisibility());
		assertEquals(second, text(first, R.id.secondtel));
		click(first, R.id.removebind);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("解绑成功", toast());
		assertEquals("", mainTel(phone));
	}

	@Test
	public void theBoundNumberSeesTheBindingWithoutBindButtons() throws Exception {
		String phone = BackendStandIn.newAccount("pw1234");
		String second = BackendStandIn.newPhone();
		SendCodeToRegService.sendCodeToReg(second);
		TelBindService.bindTelephone(phone, second, BackendStandIn.lastCode(second));
		PrefsHelper.put("MSC_PHONENUM", second, RuntimeEnvironment.getApplication());
		PrefsHelper.put("IsLogined", "1", RuntimeEnvironment.getApplication());
		BindCardFirstActivity first = open(BindCardFirstActivity.class);
		assertEquals(phone, text(first, R.id.maintel));
		assertEquals(second, text(first, R.id.secondtel));
		assertEquals(View.GONE, first.findViewById(R.id.bindbtn1).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.bindbtn2).getVisibility());
	}
}
