package com.elvitor.yujia.SMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;
import com.elvitor.yujia.MessageBoxActivity;
import com.elvitor.yujia.Entity.MessagBox;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

	@Test
	public void pushedMessageIsStoredAndNotifiedWithAnIntentThatOpensIt() {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.putExtra(JPushInterface.EXTRA_TITLE, "限行提醒");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "明日尾号3和8限行");
		push.addCategory("com.elvitor.cxmyujia");
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();

		List<MessagBox> rows = new MessageDatabaseHelper(app).loadRecentMessages();
		assertEquals(MessagBox.textType, rows.get(0).get_type());
		assertEquals("明日尾号3和8限行", rows.get(0).get_content());
		List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, shown.size());
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals("elvitor.devdiv.intent.action.yujia", open.getAction());
		assertEquals("notify", open.getStringExtra("type"));
		assertEquals("限行提醒", open.getStringExtra("title"));
		assertEquals("限行提醒", JPushReceiver.pendingTitles.values().iterator().next());
		MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class, open).setup().get();
		assertTrue(box.messages.get(0).isExpend);
	}
}
