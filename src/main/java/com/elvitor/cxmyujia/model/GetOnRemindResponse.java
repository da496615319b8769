/*
 * Carries one GetOnRemindResult in a single slot, counted as 1 by a(), named
 * "getGetOnRemindResult" and typed with GetOnRemindResult.clazz; each index maps to that one
 * field.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetOnRemindResponse implements e {
    public static final Class clazz = GetOnRemindResponse.class;
    private GetOnRemindResult result;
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
        // A null value is skipped, so an earlier result stays in place instead of being cleared.
        if(value!=null) {
            result = (GetOnRemindResult) value;
        }
    }

    @Override
    public final void a(int index, g info) {
        info.h = "getGetOnRemindResult";
        info.l = GetOnRemindResult.clazz;
    }
    public final GetOnRemindResult getResult() {
        return result;
    }
}
