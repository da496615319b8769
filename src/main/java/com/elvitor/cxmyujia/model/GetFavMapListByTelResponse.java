/*
 * Wraps one GetFavMapListByTelResult named GetFavMapListByTelResult; a() reports one slot, the
 * indexed methods ignore their index, and getResult() returns the stored value.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetFavMapListByTelResponse implements e {

    private GetFavMapListByTelResult result;

    public GetFavMapListByTelResponse() {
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
        // There is no null check, so a null write clears the stored result.
        result = (GetFavMapListByTelResult) obj;
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetFavMapListByTelResult";
        g1.l = GetFavMapListByTelResult.class;
    }

    public final GetFavMapListByTelResult getResult() {
        return this.result;
    }

}
