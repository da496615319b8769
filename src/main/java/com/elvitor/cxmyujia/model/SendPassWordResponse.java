/*
 * Wraps one SendPassWordResult in a single slot, counted as 1 by a(), reported as
 * "SendPassWordResult" with SendPassWordResult.clazz for any index, and returned by getResult().
 */
package com.elvitor.cxmyujia.model;

import java.io.Serializable;

import org.b.a.e;
import org.b.a.g;

public class SendPassWordResponse implements Serializable, e {
	public static final Class clazz = SendPassWordResponse.class;
    private SendPassWordResult result;
    
    

	public final int a() {
		return 1;
	}
	public final Object a(int propertyIndex) {
		return result;
	}
	public final void a(int index, Object value) {
		// Null is ignored so an existing result is kept.
		if(value!=null)
		{
			this.result = (SendPassWordResult)value;
		}
	}
	public final void a(int index, g info) {
		info.h = "SendPassWordResult";
		info.l = SendPassWordResult.clazz;
		
	}
	public final SendPassWordResult getResult() {
		return result;
	}
	
	
    
    
}
