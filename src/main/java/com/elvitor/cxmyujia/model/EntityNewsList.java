package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

import java.util.ArrayList;

public class EntityNewsList extends ArrayList<FunctionInfo> implements e {
    public static final Class clazz = EntityNewsList.class;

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
        // The index is ignored; values append in call order and nulls are skipped.
        if (obj != null) {
            add((FunctionInfo) obj);
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "EntityNews";
        info.l = FunctionInfo.entityClass;
    }
}
