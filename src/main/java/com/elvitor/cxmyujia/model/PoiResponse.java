/*
 * Wraps one PoiResult2. a() returns 1, a(int, g) labels the slot "getUserPOIResult" with
 * PoiResult2.clazz, and a(int) returns result for any index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class PoiResponse implements e {

    @Override
    public void a(int i, Object obj) {
        // A null obj leaves result as it was.
        if (obj != null) {
            this.result = (PoiResult2) obj;
        }
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.h = "getUserPOIResult";
        pi.l = PoiResult2.clazz;
    }

    public static final Class clazz;
    private PoiResult2 result;

    static  {
        clazz = PoiResponse.class;
    }

    public PoiResult2 getResult() {
        return result;
    }
}
