/*
 * Wraps one TelBindInfoResult in a single slot named "getTelBindInfoResult"; a() returns 1 and
 * each index reaches the same field.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class TelBindInfoResponse  implements e{
    private TelBindInfoResult result;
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
        // No null check: null clears the result, and a value of another type throws
        // ClassCastException.
        result = (TelBindInfoResult)value;
    }

    @Override
    public final void a(int index, g info) {
        info.h = "getTelBindInfoResult";
        info.l = TelBindInfoResult.class;
    }

    public final TelBindInfoResult getResult() {
        return result;
    }

}
