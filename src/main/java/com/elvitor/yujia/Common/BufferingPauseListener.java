package com.elvitor.yujia.Common;

import com.elvitor.yujia.Entity.ContactInfoNew;

import java.util.Comparator;

/** Orders contacts by their names, read as pinyin. */
final class BufferingPauseListener implements Comparator<ContactInfoNew> {

	public int compare(ContactInfoNew first, ContactInfoNew second) {
		return AppUtils.getSortKey(first.getName()).compareTo(AppUtils.getSortKey(second.getName()));
	}
}
