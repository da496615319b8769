package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Single-property wrapper; every index-based method ignores its index argument.
 */
public class SendCodeToRegResultHolder implements e {
    public static final Class clazz = SendCodeToRegResultHolder.class;
    private SendCodeToRegResult result;

    // property count
    @Override
    public final int a() {
        return 1;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        return this.result;
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        // Null keeps the previous result; any type other than SendCodeToRegResult throws
        // ClassCastException.
        if (obj != null) {
            this.result = (SendCodeToRegResult) obj;
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "SendCodeToRegResult";
        info.l = SendCodeToRegResult.class;
    }

    public final SendCodeToRegResult getResult() {
        return this.result;
    }
}
