/*
 * Wraps one GetPersonalInfoByUserTelResult named GetPersonalInfoByUserTelResult; a() reports one
 * slot, the indexed methods ignore their index, and getResult() returns the stored value.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetPersonalInfoByUserTelResponse implements e {

    public static final Class clazz = GetPersonalInfoByUserTelResponse.class;
    private GetPersonalInfoByUserTelResult result;

    public GetPersonalInfoByUserTelResponse() {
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
        // There is no null check: null replaces any stored result, and a value of another type
        // throws ClassCastException.
        result = (GetPersonalInfoByUserTelResult) obj;
    }

    @Override
    public final void a(int i, g g1) {
        g1.l = GetPersonalInfoByUserTelResult.clazz;
        g1.h = "GetPersonalInfoByUserTelResult";
    }

    public final GetPersonalInfoByUserTelResult getResult() {
        return this.result;
    }

}
