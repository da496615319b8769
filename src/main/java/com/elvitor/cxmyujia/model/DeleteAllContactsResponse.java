/*
 * Wraps one DeleteAllContactsResult as a single slot. a(int, g) labels it
 * "DeleteAllContactsResult" with DeleteAllContactsResult.clazz. a(int, Object) and a(int) ignore
 * the index and set or return result, and a null obj sets result to null.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class DeleteAllContactsResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (DeleteAllContactsResult) obj;
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.l = DeleteAllContactsResult.clazz;
        pi.h = "DeleteAllContactsResult";
    }

    public static final Class clazz;
    private DeleteAllContactsResult result;

    static {
        clazz = DeleteAllContactsResponse.class;
    }

    public DeleteAllContactsResult getResult() {
        return result;
    }
}
