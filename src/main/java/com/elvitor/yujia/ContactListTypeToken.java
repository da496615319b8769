/*
 * Subclassing TypeToken keeps the generic type List<t_user_contacts_name>, so getType() lets Gson
 * parse the load reply into that list.
 */
package com.elvitor.yujia;

import com.google.gson.reflect.TypeToken;
import com.elvitor.yujia.Entity.t_user_contacts_name;

import java.util.List;

final class ContactListTypeToken extends
		TypeToken<List<t_user_contacts_name>> {
	
	final FriendsLoadTask task;
	
	ContactListTypeToken(FriendsLoadTask task_) {
		super();
		task = task_;
	}

}
