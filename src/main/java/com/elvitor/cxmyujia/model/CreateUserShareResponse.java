/*
 * Wraps one CreateUserShareResult in a single slot: a() reports 1, and every index reads, writes
 * or describes that same field, which getResult() returns.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class CreateUserShareResponse implements e {
    private CreateUserShareResult result;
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
        // There is no null check here, so null clears the result; a value that is not a
        // CreateUserShareResult throws ClassCastException.
        result = (CreateUserShareResult) value;
    }

    @Override
    public final void a(int index, g info) {
        info.h = "createUserShareResult";
        info.l = CreateUserShareResult.class;
    }

    public final CreateUserShareResult getResult() {
        return result;
    }
}
