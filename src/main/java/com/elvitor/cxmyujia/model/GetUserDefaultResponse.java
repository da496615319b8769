/*
 * Holds one GetUserDefaultResult as its only slot; a() returns 1 and the name
 * "getUserDefaultResult" with GetUserDefaultResult.clazz is written for any index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetUserDefaultResponse implements e {
    public static final Class clazz = GetUserDefaultResponse.class;
    private GetUserDefaultResult result;
    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final Object a(int index) {
        return result;
    }

    @Override
    public final void a(int index, Object value) {
        // Null is ignored so a prior result survives; a value of another type throws
        // ClassCastException.
        if(value!=null)
        {
            this.result = (GetUserDefaultResult)value;
        }
    }

    @Override
    public final void a(int index, g info) {
        info.h = "getUserDefaultResult";
        info.l = GetUserDefaultResult.clazz;

    }
    public final GetUserDefaultResult getResult() {
        return result;
    }


}
