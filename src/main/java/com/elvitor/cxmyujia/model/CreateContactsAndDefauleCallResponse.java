package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Wraps one CreateContactsResult. Every index maps to it, and a() reports one slot.
 */
public class CreateContactsAndDefauleCallResponse implements e {

    @Override
    public void a(int i, Object obj) {
        // Null keeps any result stored earlier.
        if (obj != null) {
            this.result = (CreateContactsResult) obj;
        }
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g info) {
        info.h = "CreateContactsAndDefauleCallResult";
        info.l = CreateContactsResult.clazz;
    }

    private CreateContactsResult result;

    public static Class clazz = CreateContactsAndDefauleCallResponse.class;

    public CreateContactsResult getResult() {
        return result;
    }
}
