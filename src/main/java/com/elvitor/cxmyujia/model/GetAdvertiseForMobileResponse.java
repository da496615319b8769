/*
 * Wraps one GetAdvertiseForMobileResult under the name GetAdvertiseForMobileResult; a() reports
 * one slot, the indexed methods ignore their index, and getResult() returns what was stored.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetAdvertiseForMobileResponse implements e {

    public static final Class clazz = GetAdvertiseForMobileResponse.class;
    private GetAdvertiseForMobileResult result;

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final Object a(int i) {
        return result;
    }

    @Override
    public final void a(int i, Object obj) {
        // Null writes are ignored, so an earlier result survives a later null.
        if (obj != null) {
            result = (GetAdvertiseForMobileResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetAdvertiseForMobileResult";
        g1.l = GetAdvertiseForMobileResult.clazz;
    }

    public final GetAdvertiseForMobileResult getResult() {
        return this.result;
    }

}
