package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Wrapper with a single property; every index-based method here ignores its index argument.
 */
public class LiftBindResultHolder implements e {
    public static final Class clazz = LiftBindResultHolder.class;
    private LiftBindResultData liftBindResult;

    // property count
    @Override
    public final int a() {
        return 1;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        return null;
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        // A null value leaves the previously stored result in place instead of clearing it.
        if (obj != null) {
            this.liftBindResult = (LiftBindResultData) obj;
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "LiftBindResult";
        info.l = LiftBindResultData.clazz;
    }

    public final LiftBindResultData getLiftBindResult() {
        return this.liftBindResult;
    }
}
