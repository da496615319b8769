/*
 * Wraps one GetMessageByTelephoneResult named GetMessageByTelephoneResult; a() reports one slot,
 * the indexed methods ignore the index, and getResult() returns the stored value.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetMessageByTelephoneResponse implements e {

    public static final Class clazz = GetMessageByTelephoneResponse.class;
    private GetMessageByTelephoneResult result;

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
        // A null write is ignored, so any result already stored is kept.
        if (obj != null) {
            result = (GetMessageByTelephoneResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetMessageByTelephoneResult";
        g1.l = GetMessageByTelephoneResult.clazz;
    }

    public final GetMessageByTelephoneResult getResult() {
        return this.result;
    }

}
