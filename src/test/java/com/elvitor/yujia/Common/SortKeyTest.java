package com.elvitor.yujia.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvitor.yujia.Entity.ContactInfoNew;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortKeyTest {

	private static List<ContactInfoNew> contacts(String... names) {
		List<ContactInfoNew> list = new ArrayList<ContactInfoNew>();
		for (String name : names) {
			ContactInfoNew contact = new ContactInfoNew();
			contact.setName(name);
			contact.setSortkey(AppUtils.getSortKey(name));
			list.add(contact);
		}
		return list;
	}

	private static String names(List<ContactInfoNew> list) {
		StringBuilder out = new StringBuilder();
		for (ContactInfoNew contact : list) {
			out.append(contact.getName()).append(' ');
		}
		return out.toString().trim();
	}

	@Test
	public void chineseNamesSortByPinyinAndLatinByLetters() {
		assertTrue(AppUtils.getSortKey("张三").contains("zhang张san三"));
		assertTrue(AppUtils.getSortKey("Bob").endsWith("bob"));
		List<ContactInfoNew> list = contacts("张三", "Bob", "李四", "anna", "王五");
		AppUtils.sortContacts(list);
		assertEquals("anna Bob 李四 王五 张三", names(list));
		list = contacts("张三", "Bob", "李四", "anna", "王五");
		AppUtils.sortContactsByName(list);
		assertEquals("anna Bob 李四 王五 张三", names(list));
	}
}
