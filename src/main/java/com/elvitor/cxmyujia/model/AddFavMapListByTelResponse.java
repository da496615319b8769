/*
 * Wraps one ReturnInfo named AddFavMapListByTelResult; a() reports one slot, and every indexed
 * method ignores its index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class AddFavMapListByTelResponse implements e {

    private ReturnInfo result;

    public AddFavMapListByTelResponse() {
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
        // Unlike the null-checking wrappers, a null value here overwrites the stored result.
        result = (ReturnInfo) obj;
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "AddFavMapListByTelResult";
        g1.l = ReturnInfo.class;
    }

    public final ReturnInfo getResult() {
        return this.result;
    }

}
