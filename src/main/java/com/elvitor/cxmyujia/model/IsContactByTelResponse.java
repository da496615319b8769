/*
 * Wraps one IsContactByTelResult named IsContactByTelResult; a() reports one slot, the indexed
 * methods ignore their index, and getResult() returns the stored value.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class IsContactByTelResponse implements e {

    public static final Class clazz = IsContactByTelResponse.class;
    private IsContactByTelResult result;

    public IsContactByTelResponse() {
    }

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
        // A null write is ignored, so any result already held is kept.
        if (obj != null) {
            result = (IsContactByTelResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "IsContactByTelResult";
        g1.l = IsContactByTelResult.clazz;
    }

    public final IsContactByTelResult getResult() {
        return this.result;
    }

}
