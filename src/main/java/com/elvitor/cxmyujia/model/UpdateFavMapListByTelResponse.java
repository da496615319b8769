/*
 * Wraps one UpdateFavMapListByTelResult in a single slot; a() returns 1 and any index reads,
 * writes or describes that field, named "UpdateFavMapListByTelResult".
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class UpdateFavMapListByTelResponse implements e {
    private UpdateFavMapListByTelResult result;
    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final Object a(int index) {
        return result;
    }

    @Override
    public final void a(int index, Object value) {
        // A null is stored as is, clearing the result; any other type throws ClassCastException.
        result = (UpdateFavMapListByTelResult)value;
    }

    @Override
    public final void a(int index, g info) {
        info.h = "UpdateFavMapListByTelResult";
        info.l = UpdateFavMapListByTelResult.class;
    }

    public final UpdateFavMapListByTelResult getResult() {
        return result;
    }
}
