/*
 * Wraps one DelFavMapListByTelResult as its single slot. a() returns 1, a(int, g) labels the slot
 * "DelFavMapListByTelResult" with the class literal, and the accessors ignore the index and set or
 * return result.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class DelFavMapListByTelResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (DelFavMapListByTelResult) obj;
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.h = "DelFavMapListByTelResult";
        pi.l = DelFavMapListByTelResult.class;
    }

    private DelFavMapListByTelResult result;

    public DelFavMapListByTelResult getResult() {
        return result;
    }
}
