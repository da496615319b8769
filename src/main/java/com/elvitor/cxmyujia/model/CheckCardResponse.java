/*
 * Wraps one CheckResult as a single slot. a() returns 1, a(int, Object) and a(int) ignore the
 * index and set or return result, and a(int, g) labels the slot "CheckCardResult" with
 * CheckResult.clazz.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class CheckCardResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (CheckResult) obj;
    }

    public Object a(int i) {
        return result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.l = CheckResult.clazz;
        pi.h = "CheckCardResult";
    }

    public static final Class clazz;
    private CheckResult result;

    static {
        clazz = CheckCardResponse.class;
    }

    public CheckResult getResult() {
        return result;
    }
}
