package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Single-property wrapper; every index-based method ignores its index argument.
 */
public class LoginResultHolder implements e {
    public static final Class clazz = LoginResultHolder.class;
    private LoginResult loginResult;

    // property count
    @Override
    public final int a() {
        return 1;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        return this.loginResult;
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        // Null leaves the stored result unchanged; a value of any type other than LoginResult
        // throws ClassCastException.
        if (obj != null) {
            this.loginResult = (LoginResult) obj;
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "LoginResult";
        info.l = LoginResult.clazz;
    }

    public final LoginResult getLoginResult() {
        return this.loginResult;
    }
}
