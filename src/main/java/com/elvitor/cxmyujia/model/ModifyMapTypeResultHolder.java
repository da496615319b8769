package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Single-property wrapper; every index argument is ignored.
 */
public class ModifyMapTypeResultHolder implements e {
    private ModifyMapTypeResult result;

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
        // Stores the value as given, so null clears any earlier result; any other type throws
        // ClassCastException.
        this.result = (ModifyMapTypeResult) value;
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "ModifyMapTypeByTelResult";
        info.l = ModifyMapTypeResult.class;
    }

    public final ModifyMapTypeResult getResult() {
        return this.result;
    }
}
