/*
 * Holds one CheckResult as its only slot. a() returns 1, a(int, g) labels the slot
 * "CheckTelAndCodeResult" with CheckResult.clazz, and both index-based accessors ignore the index
 * and write or read result.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class CheckTelAndCodeResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (CheckResult) obj;
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.l = CheckResult.clazz;
        pi.h = "CheckTelAndCodeResult";
    }

    public static final Class clazz;
    private CheckResult result;

    static {
        clazz = CheckTelAndCodeResponse.class;
    }

    public CheckResult getResult() {
        return result;
    }
}
