package com.elvitor.yujia.SMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.crypto.util.Encryptor;
import com.elvitor.yujia.SimpleNaviActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SMSReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private static int minute = 0;

	/** An SMS-DELIVER PDU in UCS-2, each a few minutes after the last (the receiver drops repeats within 3 s). */
	static byte[] pdu(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		minute += 5;
		int[] head = { 0x00, 0x04, 0x0B, 0x91, 0x31, 0x08, 0x10, 0x83, 0x00, 0xF0, 0x00, 0x08,
				0x62, 0x21, 0x61, 0x21, (minute % 10) * 16 + minute / 10, 0x00, 0x23, body.length };
		for (int b : head) {
			out.write(b);
		}
		out.write(body, 0, body.length);
		return out.toByteArray();
	}

	private Intent receive(String text) {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu(text) });
		sms.putExtra("format", "3gpp");
		app.sendOrderedBroadcast(sms, null);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void plainTextShowsTheBannerAndMissionsStartTheirScreens() {
		receive("明天见");
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("com.elvitor.yujia.sms.msg", sent.get(sent.size() - 1).getAction());
		assertEquals("明天见", sent.get(sent.size() - 1).getStringExtra("type"));

		Intent media = receive("提示*$#TNC_YYDB_M1001-车音网*$#");
		assertEquals("elvitor.devdiv.intent.action.yujia", media.getAction());
		assertEquals("YYDB", media.getStringExtra("type"));
		assertEquals("M1001", media.getStringExtra("msgContent"));

		Intent navi = receive("TNC_KSDH_116.397,39.908");
		assertEquals(SimpleNaviActivity.class.getName(), navi.getComponent().getClassName());
		assertEquals(39.908, SimpleNaviActivity.endList.get(0).getLatitude(), 1e-9);
	}

	@Test
	public void callBackDialsTheDecryptedNumberAfterTheCurrentCall() throws Exception {
		String secret = Encryptor.encrypt("13800138000_1", "");
		assertTrue(secret.indexOf('_') < 0);
		receive("TNC_CYYJ_" + secret + "_77");
		Intent call = shadowOf(app).getNextStartedService();
		assertEquals(SMSCallService.class.getName(), call.getComponent().getClassName());

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://com.elvitor.cxmyujia/raw/calling")),
				new ShadowMediaPlayer.MediaInfo(400, 0));
		IncomePhoneReceiver.isCallActive = true;
		Robolectric.buildService(SMSCallService.class, call).create().startCommand(0, 1);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		IncomePhoneReceiver.isCallActive = false;
		Intent dial = null;
		for (int i = 0; i < 50 && dial == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			dial = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13800138000", dial.getDataString());
	}
}
