/*
 * Carries one UpdateContactsAndDefaultCallResult as its only slot, counted as 1 by a(); any index
 * reads or writes that field, and the info call names it "UpdateContactsAndDefauleCallResult" with
 * the result's clazz.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class UpdateContactsAndDefaultCallResponse implements e {
    public static final Class clazz = UpdateContactsAndDefaultCallResponse.class;
    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getResult().
     */
    UpdateContactsAndDefaultCallResult result;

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
        if(value != null) {
            this.result = (UpdateContactsAndDefaultCallResult)value;
        }
    }

    @Override
    public final void a(int index, g info) {
        info.h = "UpdateContactsAndDefauleCallResult";
        info.l = UpdateContactsAndDefaultCallResult.clazz;
    }

    public final UpdateContactsAndDefaultCallResult getResult() {
        return result;
    }
}
