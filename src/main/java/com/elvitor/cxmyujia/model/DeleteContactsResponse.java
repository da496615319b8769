/*
 * Wraps one DeleteContactsResult as a single slot. a() returns 1, a(int, g) labels it
 * "DeleteContactsResult" with DeleteContactsResult.clazz, and the accessors ignore the index and
 * set or return result.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class DeleteContactsResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (DeleteContactsResult) obj;
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.l = DeleteContactsResult.clazz;
        pi.h = "DeleteContactsResult";
    }

    public static final Class clazz;
    private DeleteContactsResult result;

    static {
        clazz = DeleteContactsResponse.class;
    }

    public DeleteContactsResult getResult() {
        return result;
    }
}
