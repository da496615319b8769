package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Single-property wrapper; every index-based method ignores its index argument.
 */
public class RegisterResultHolder implements e {
    public static final Class clazz = RegisterResultHolder.class;
    RegisterResult result;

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
        // Null keeps the previous result; any type other than RegisterResult throws
        // ClassCastException.
        if (obj != null) {
            this.result = (RegisterResult) obj;
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "RegisterResult";
        info.l = RegisterResult.clazz;
    }

    public final RegisterResult getResult() {
        return this.result;
    }
}
