/*
 * Wraps one UpdateOneUserContactsResult in a single slot counted as 1 by a(), named
 * "UpDateOneUserContactsResult" with that result's clazz for any index, and returned by
 * getResult().
 */
package com.elvitor.cxmyujia.model;

import java.io.Serializable;

import org.b.a.e;
import org.b.a.g;

public class UpdateOneUserContactsResponse  implements Serializable, e {
	public static final Class clazz = UpdateOneUserContactsResponse.class;
    private UpdateOneUserContactsResult result;
    
    

	public final int a() {
		return 1;
	}
	public final Object a(int propertyIndex) {
		return result;
	}
	public final void a(int index, Object value) {
		// A null value is skipped, keeping any result already set.
		if(value!=null)
		{
			this.result = (UpdateOneUserContactsResult)value;
		}
	}
	public final void a(int index, g info) {
		info.h = "UpDateOneUserContactsResult";
		info.l = UpdateOneUserContactsResult.clazz;
		
	}
	public final UpdateOneUserContactsResult getResult() {
		return result;
	}

}
