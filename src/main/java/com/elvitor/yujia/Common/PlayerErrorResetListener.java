package com.elvitor.yujia.Common;

import com.elvitor.yujia.Entity.ContactInfoNew;

import java.util.Comparator;

/** Orders contacts by their sort key. */
final class PlayerErrorResetListener implements Comparator<ContactInfoNew> {

	public int compare(ContactInfoNew first, ContactInfoNew second) {
		return String.valueOf(first.getSortkey()).compareTo(String.valueOf(second.getSortkey()));
	}
}
