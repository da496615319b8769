package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Single-property wrapper; every index-based method ignores its index argument.
 */
public class RegisterTrialUsersResultHolder implements e {
    public static final Class clazz = RegisterTrialUsersResultHolder.class;
    private RegisterTrialUsersResult result;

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
        // Null keeps the previous result; any type other than RegisterTrialUsersResult throws
        // ClassCastException.
        if (value != null) {
            this.result = (RegisterTrialUsersResult) value;
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        // The name string is used exactly as spelled here.
        info.h = "RegisteTrialUsersResult";
        info.l = RegisterTrialUsersResult.class;
    }

    public final RegisterTrialUsersResult getResult() {
        return this.result;
    }
}
