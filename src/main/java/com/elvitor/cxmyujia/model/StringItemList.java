package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

import java.util.ArrayList;

public class StringItemList extends ArrayList<String> implements e {
    public static final Class clazz = StringItemList.class;

    // property count
    @Override
    public final int a() {
        return 1;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        // Indexes the list directly; an index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        return get(i);
    }

    // appends a deserialized element
    @Override
    public final void a(int i, Object obj) {
        // The index is ignored; each non-null value is appended as its toString() text.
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
