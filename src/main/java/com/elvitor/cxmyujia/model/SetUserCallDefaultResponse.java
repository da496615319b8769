/*
 * Holds one SetUserCallDefaultResult in a single slot; a() reports 1, any index reads or writes
 * that field, and the info call names it "SetUserCallDefaultResult".
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class SetUserCallDefaultResponse  implements e {
	public static final Class clazz = SetUserCallDefaultResponse.class;
    private SetUserCallDefaultResult result;
    
    

	public final int a() {
		return 1;
	}
	public final Object a(int propertyIndex) {
		return result;
	}
	public final void a(int index, Object value) {
		// Null is skipped so a result already set is not cleared.
		if(value!=null)
		{
			this.result = (SetUserCallDefaultResult)value;
		}
	}
	public final void a(int index, g info) {
		info.h = "SetUserCallDefaultResult";
		info.l = SetUserCallDefaultResult.class;
		
	}
	public final SetUserCallDefaultResult getResult() {
		return result;
	}
	
	
    
    
}
