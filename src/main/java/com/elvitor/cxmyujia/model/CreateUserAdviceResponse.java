/*
 * Wraps one CreateUserAdviceResult as a single slot. a() returns 1, the accessors ignore their
 * index, and a(int, g) labels the slot "CreateUserAdviceResult" with CreateUserAdviceResult.clazz.
 * A null obj sets result to null.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class CreateUserAdviceResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (CreateUserAdviceResult) obj;
    }

    public Object a(int i) {
        return result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.l = CreateUserAdviceResult.clazz;
        pi.h = "CreateUserAdviceResult";
    }

    public static final Class clazz;
    private CreateUserAdviceResult result;

    static  {
        clazz = CreateUserAdviceResponse.class;
    }

    public CreateUserAdviceResult getResult() {
        return result;
    }
}
