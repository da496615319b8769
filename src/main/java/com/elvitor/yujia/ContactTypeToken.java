/*
 * Gson type token for t_user_contacts_name, used by SaveContactTask to parse its decoded JSON
 * reply into that entity.
 */
package com.elvitor.yujia;

import com.google.gson.reflect.TypeToken;
import com.elvitor.yujia.Entity.t_user_contacts_name;

final class ContactTypeToken extends TypeToken<t_user_contacts_name> {
	ContactTypeToken(SaveContactTask task) {
		super();
		this.task = task;
	}

	final SaveContactTask task;
}
