package com.elvitor.cxmyujia.model;

import org.b.a.g;

import java.io.Serializable;

/**
 * Single-property wrapper; every index-based method ignores its index argument.
 */
public class RegisterPlusResultHolder implements org.b.a.e, Serializable {
    public static final Class clazz = RegisterPlusResultHolder.class;
    private RegisterPlusResult result;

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
    public final void a(int i, Object value) {
        // Null keeps the previous result; any type other than RegisterPlusResult throws
        // ClassCastException.
        if (value != null) {
            this.result = (RegisterPlusResult) value;
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "RegisterPlusResult";
        info.l = RegisterPlusResult.clazz;
    }

    public final RegisterPlusResult getResult() {
        return this.result;
    }
}
