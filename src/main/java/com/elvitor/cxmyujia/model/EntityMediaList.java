package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

import java.util.ArrayList;

/**
 * The list itself holds the elements, yet it always reports one property, whatever its size.
 */
public class EntityMediaList extends ArrayList<MediaInfo> implements e {
    public static final Class clazz = EntityMediaList.class;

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

    // appends a deserialized element
    @Override
    public final void a(int i, Object obj) {
        // The index is ignored: values are appended in call order, and nulls are skipped.
        if (obj != null) {
            add((MediaInfo) obj);
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        info.h = "EntityMedia";
        info.l = MediaInfo.entityClass;
    }
}
