package com.elvitor.yujia.DataHelper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.Entity.t_user_contacts_num;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void messagesKeepTheNewestFifteenAndAreMarkedRead() {
		MessageDatabaseHelper helper = new MessageDatabaseHelper(context);
		for (int i = 0; i < 17; i++) {
			MessagBox mb = new MessagBox();
			mb.set_type(MessagBox.mediaType);
			mb.set_tittle("voice" + i + ".wav");
			mb.set_url("/sdcard/voice" + i + ".wav");
			mb.set_time("" + i);
			mb.set_isread(0);
			helper.insertMessage(mb);
		}
		List<MessagBox> list = helper.loadRecentMessages();
		assertEquals(15, list.size());
		assertEquals("voice16", list.get(0).get_tittle());
		assertEquals(".wav", list.get(0).getExtension());
		assertEquals("voice16.wav", list.get(0).get_realName());
		helper.markReadById(list.get(0).get_id());
		assertEquals(14, helper.countUnread());
		assertEquals(15, helper.getLatestTime());
	}

	@Test
	public void searchHistoryIsStoredOnceAndReadBackNewestFirst() {
		for (String name : new String[] { "站A", "站B", "站A" }) {
			TextPair pair = new TextPair();
			pair.first = name;
			pair.second = name + "路1号";
			AppUtils.storeProbeInfo(context, pair);
		}
		List<TextPair> list = new ArrayList<TextPair>();
		AppUtils.saveProbeList(context, list);
		assertEquals(2, list.size());
		assertEquals("站B", list.get(0).first);
		assertEquals("站A路1号", list.get(1).second);
	}

	@Test
	public void probesAreSavedReadBackAndDeletedById() {
		ProbeDbHelper.uploadEnabled = false;
		AppUtils.saveRecord(context, "open", "");
		AppUtils.saveRecordWithType(context, "play", "", "music");
		ProbeDbHelper helper = new ProbeDbHelper(context);
		List<ProbeInfo> probes = helper.loadRecent();
		assertEquals(2, probes.size());
		assertEquals("play", probes.get(0).getProbId());
		assertEquals("music", probes.get(0).getName());
		helper.deleteById(probes.get(0).getId());
		assertEquals("open", helper.loadRecent().get(0).getProbId());
		helper.close();
		ProbeDbHelper.uploadEnabled = true;
	}

	@Test
	public void changedContactsAreStoredWithTheirNumbersAndReadBack() {
		ContactDbHelper helper = new ContactDbHelper(context);
		ContactInfoNew contact = new ContactInfoNew();
		contact.setContact_id("7");
		contact.setName("张三");
		contact.setVersion("3");
		contact.setIschanged("2");
		contact.setChangeTime("" + System.currentTimeMillis());
		t_user_contacts_num number = new t_user_contacts_num();
		number.setC_number("13800138000");
		number.setC_typeid("2");
		number.setC_typename("手机");
		contact.addNumber(number);
		helper.saveContact(contact);
		assertEquals("3", helper.findContact("7").getVersion());
		helper.close();
		List<ContactInfoNew> changed = new ArrayList<ContactInfoNew>();
		AppUtils.saveContacts(context, changed);
		assertEquals("张三", changed.get(0).getName());
		assertEquals("13800138000", changed.get(0).getNumber().get(0).getC_number());
	}
}
