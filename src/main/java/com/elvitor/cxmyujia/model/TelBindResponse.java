/*
 * Wraps one TelBindResult. a() returns 1, and a(int, g) labels the slot "telBindResult" with
 * TelBindResult.clazz. getResult returns whatever was last stored.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class TelBindResponse implements e {

    @Override
    public void a(int i, Object obj) {
        // The index is ignored and a null obj is skipped, so an earlier result is kept.
        if (obj != null) {
            this.result = (TelBindResult) obj;
        }
    }

    public Object a(int i) {
        return null;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.h = "telBindResult";
        pi.l = TelBindResult.clazz;
    }

    public static final Class clazz;
    private TelBindResult result;

    static  {
        clazz = TelBindResponse.class;
    }

    public TelBindResult getResult() {
        return result;
    }
}
