package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

import java.util.ArrayList;

public final class StringCollection extends ArrayList<String> implements e {
    // property count
    @Override
    public final int a() {
        // The count tracks the element count, so an empty collection reports 0 properties and
        // three strings report 3.
        return size();
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        return get(i);
    }

    // appends a deserialized element
    @Override
    public final void a(int i, Object obj) {
        // The index is ignored; non-null values append as text.
        if (obj != null) {
            add(obj.toString());
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "string";
        info.l = g.b;
    }
}
