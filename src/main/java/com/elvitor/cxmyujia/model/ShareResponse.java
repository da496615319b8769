/*
 * Wraps one ShareResult. a() returns 1, a(int, g) labels the slot "getUserShareResult" with
 * ShareResult.class, and the accessors ignore the index to set or return result.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class ShareResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (ShareResult) obj;
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.h = "getUserShareResult";
        pi.l = ShareResult.class;
    }

    private ShareResult result;

    public ShareResult getResult() {
        return result;
    }
}
