/*
 * Wraps one GetGaoDeIdResult in a single slot reported by a() as 1; every index reads, writes or
 * describes that field, named "getGaoDeIdResult".
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetGaoDeIdResponse implements e {
    private GetGaoDeIdResult result;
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
        // Without a null check a null clears the result; any other type throws ClassCastException.
        result = (GetGaoDeIdResult)value;
    }

    @Override
    public final void a(int index, g info) {
        info.h = "getGaoDeIdResult";
        info.l = GetGaoDeIdResult.class;
    }

    public final GetGaoDeIdResult getResult() {
        return result;
    }
}
